/*
 * Binds each address to a reused row through a view holder, and marks a row as chosen by comparing
 * its address_id with the stored id. The id is plain state: setId triggers no redraw, so the marks
 * follow it only on the next bind.
 */
package com.quatemex.app.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.lorvitro.library.base.BaseCustomAdapter;

import com.quatemex.app.R;
import com.quatemex.app.entity.AddressReturn;
import com.quatemex.app.ui.address.AddressActivity;

import java.util.List;

/**
 * One row per shipping address; the row whose address_id was given through setId shows as chosen. Each row's
 * edit control opens AddressActivity with the row's address.
 */
public class AddressAdapter extends BaseCustomAdapter<AddressReturn.Address> {
    private String id;//选中地址的address_id

    public AddressAdapter(Context context, List<AddressReturn.Address> list) {
        super(context);
        setData(list);
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void updateData(List<AddressReturn.Address> list) {
        setData(list);
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        Holder holder;
        // The holder caches the five views found once per inflated row; a recycled row gets them
        // back from its tag.
        if (view == null) {
            holder = new Holder();
            view = LayoutInflater.from(context).inflate(R.layout.item_address, null);
            holder.name = (TextView) view.findViewById(R.id.tv_name);
            holder.mobile = (TextView) view.findViewById(R.id.tv_mobile);
            holder.address = (TextView) view.findViewById(R.id.tv_address);
            holder.selected = (ImageView) view.findViewById(R.id.iv_selected);
            holder.edit = view.findViewById(R.id.tv_edit);
            view.setTag(holder);
        } else {
            holder = (Holder) view.getTag();
        }
        final AddressReturn.Address item = getItemData(i);
        holder.name.setText(item.getName());
        holder.mobile.setText(item.getMobile());
        // A default_address of "1" adds the [默认] prefix; area and address are joined with no
        // separator.
        holder.address.setText(("1".equals(item.getDefault_address()) ? "[默认]" : "") + item.getArea() + item.getAddress());
        // Comparing from the item's side means a null id marks no row.
        holder.selected.setImageResource(item.getAddress_id().equals(id) ? R.mipmap.ic_selected : R.mipmap.ic_unselected);
        // A new listener on each bind, so a recycled row opens its current item and not the one it
        // first showed.
        holder.edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The whole Address goes as the "address" extra, so it travels as a Serializable
                // or Parcelable value.
                context.startActivity(new Intent(context, AddressActivity.class).putExtra("address", item));
            }
        });
        return view;
    }

    class Holder {
        TextView name;
        TextView mobile;
        TextView address;
        ImageView selected;
        View edit;
    }
}
