/*
 * Binds discussion posts to rows showing the author's avatar and name, the post time, its body,
 * the reply count and a like count. The like count lives in two views, one for posts the user has
 * not liked and one for posts already liked, and only one of them is visible in a row. Tapping the
 * visible one reports the row position and a "1" or "-1" direction to a listener set through
 * setOnItemActionClick. The adapter changes no data itself, so the listener's owner must update
 * the list and pass it back through updateData.
 */
package com.quatemex.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.lorvitro.library.http.RequestManager;
import cn.lorvitro.library.widget.CircleImageView;

import com.quatemex.app.R;
import com.quatemex.app.entity.PostListReturn;

import java.util.List;

public class PostAdapter extends BaseAdapter {

    private List<PostListReturn.Post> list;
    private Context context;

    /**
     * May stay null; taps are then ignored, since both click handlers check it first.
     */
    OnItemActionClick onItemActionClick;

    public PostAdapter(List<PostListReturn.Post> list, Context context) {
        this.list = list;
        this.context = context;
    }

    public void setOnItemActionClick(OnItemActionClick onItemActionClick) {
        this.onItemActionClick = onItemActionClick;
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        Holder holder ;

        if (convertView == null) {
            holder = new Holder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_circle_discussion_post,null);

            holder.avatar = (CircleImageView) convertView.findViewById(R.id.owner_avatar);
            holder.username = (TextView) convertView.findViewById(R.id.owner_name);
            holder.created = (TextView) convertView.findViewById(R.id.post_birth);
            holder.content = (TextView) convertView.findViewById(R.id.post_body);
            holder.praise_num = (TextView) convertView.findViewById(R.id.post_like);
            holder.reply_num = (TextView) convertView.findViewById(R.id.post_discussion);
            holder.praise_num_yes = (TextView) convertView.findViewById(R.id.post_like_yes);

            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }

        PostListReturn.Post post = list.get(position);

        // The launcher icon is passed as the fallback image for a missing or failed avatar.
        RequestManager.getInstance().display(post.getAvatar(),holder.avatar, R.drawable.ic_launcher);

        // 有没点赞过
        if(post.getHave_praised().equals("no")){
            // Only the exact string "no" counts as not liked; any other value shows the liked view
            // instead.
            holder.praise_num.setText(post.getPraise_num());
            holder.praise_num.setVisibility(View.VISIBLE);
            holder.praise_num_yes.setVisibility(View.GONE);
        }else{
            holder.praise_num_yes.setText(post.getPraise_num());
            holder.praise_num_yes.setVisibility(View.VISIBLE);
            holder.praise_num.setVisibility(View.GONE);
        }

        holder.username.setText(post.getUsername());
        holder.created.setText(post.getCreated());
        holder.content.setText(post.getContent());
        holder.reply_num.setText(post.getReply_num());

        // Listeners are set anew on every bind so the captured position is the row's current one,
        // not the one from when the view was first inflated.
        holder.praise_num_yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (onItemActionClick != null)
                    onItemActionClick.onModifyPraised(position, "-1");
            }
        });

        holder.praise_num.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (onItemActionClick != null)
                    onItemActionClick.onModifyPraised(position, "1");
            }
        });

        return convertView;
    }

    public void updateData(List<PostListReturn.Post> list){
        this.list = list;
        this.notifyDataSetChanged();
    }

    class Holder{
        CircleImageView avatar;
        TextView username;
        TextView created;
        TextView content;
        TextView praise_num;
        TextView praise_num_yes;
        TextView reply_num;

    }

    /**
     * Direction is "1" when the unliked count is tapped and "-1" when the liked count is tapped.
     */
    public interface OnItemActionClick {

        void onModifyPraised(int position, String direction);
    }
}
