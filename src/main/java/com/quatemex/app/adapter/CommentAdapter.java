/*
 * Binds each post of a reply list to a reused item_circle_comment row through a view holder, with
 * the avatar shown through RequestManager.
 */
package com.quatemex.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.lorvitro.library.base.BaseCustomAdapter;
import cn.lorvitro.library.http.RequestManager;
import cn.lorvitro.library.widget.CircleImageView;

import com.quatemex.app.R;
import com.quatemex.app.entity.PostListReturn;

import java.util.List;

/**
 * Replies to a post: avatar, name, time and text.
 */
public class CommentAdapter extends BaseCustomAdapter<PostListReturn.Post> {


    public CommentAdapter(Context context, List<PostListReturn.Post> list) {
        super(context);
        setData(list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Views are looked up only when a row is inflated; a recycled row gets its holder back
        // from the tag, so every field below is set again on each bind.
        Holder holder;
        if (convertView == null) {
            holder = new Holder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_circle_comment, null);
            holder.avatar = (CircleImageView) convertView.findViewById(R.id.avatar);
            holder.name = (TextView) convertView.findViewById(R.id.tv_name);
            holder.time = (TextView) convertView.findViewById(R.id.tv_time);
            holder.content = (TextView) convertView.findViewById(R.id.tv_content);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }
        PostListReturn.Post post = getItemData(position);
        // Passes the avatar URL, the target view and the default_avatar drawable to
        // RequestManager's display.
        RequestManager.getInstance().display(post.getAvatar(), holder.avatar, R.drawable.default_avatar);
        holder.name.setText(post.getUsername());
        holder.time.setText(post.getCreated());
        holder.content.setText(post.getContent());
        return convertView;
    }

    /**
     * Hands a new list to the base class's setData, as the constructor does.
     */
    public void updateData(List<PostListReturn.Post> list) {
        setData(list);
    }

    class Holder {
        CircleImageView avatar;
        TextView name;
        TextView time;
        TextView content;
    }
}
