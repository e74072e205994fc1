/*
 * Shows each shopping-cart row with its picture, name, price, SKU properties and a selection icon.
 * Each row also has a quantity, which is plain text normally and becomes an edit box with minus
 * and plus buttons in edit mode. Row data comes from the caller's ShoppingCartListVo list.
 * Quantities being changed live in the parallel quantityList, indexed by row position and seeded
 * from each item's pro_num. Clicking the selection icon rewrites that item's choose-status string
 * in place and then calls the SetStatue callback. setEditing flips the shared editing flag and
 * redraws every row, and the same flag decides which status changes a click makes.
 */
package com.galnorex.store.ui.newlive.adapter;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galnorex.store.R;
import com.galnorex.store.ui.newlive.entity.PropertyListBean;
import com.galnorex.store.ui.newlive.entity.ShoppingCartListVo;
import com.galnorex.store.ui.newlive.util.AutoLineTextView;
import com.galnorex.store.ui.newlive.util.SizeUtil;
import com.galnorex.store.utils.DialogUtil;
import com.galnorex.store.utils.GlideUtils;

import java.util.ArrayList;
import java.util.List;

public class ShoppingCartAdapter extends BaseAdapter {
    /**
     * Shared by every row: it picks the quantity widget shown and the status pair a check click
     * toggles. Change it through setEditing so rows redraw.
     */
    private boolean editing=false;
    private Context context;
    private List<ShoppingCartListVo> list;
    /**
     * Called after every click on a row's selection icon, once the item's status string has been
     * updated, so the owner can react to the new selection.
     */
    public interface SetStatue{
        void setStatueFun();
    }

    private SetStatue setStatue;
    public ShoppingCartAdapter(Context context,List<ShoppingCartListVo> list,SetStatue setStatue){
        this.context=context;
        this.list=list;
        this.setStatue=setStatue;
    }
    /**
     * Holds one quantity per row, indexed like list. getView rebuilds it from getPro_num whenever
     * its size differs from list's size, so adding or removing an item resets every edited
     * quantity to its stored value. The text watcher and the minus and plus handlers write into
     * it.
     */
    public List<Integer> quantityList=new ArrayList<Integer>();


    public boolean isEditing() {
        return editing;
    }
    /**
     * Redraws all rows so each one swaps between the quantity label and the minus, edit and plus
     * controls.
     */
    public void setEditing(boolean editing) {
        this.editing = editing;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list.size();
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder viewHolder=new ViewHolder();
        // Each call inflates a fresh row, so the listeners below go onto a new view every time and
        // nothing carries over from a previously shown row.
        convertView= LayoutInflater.from(context).inflate(R.layout.adapter_shopping_cart,null);
        viewHolder.adapter_shopping_cart_check=(ImageView) convertView.findViewById(R.id.adapter_shopping_cart_check);
        viewHolder.adapter_shopping_cart_pic=(ImageView) convertView.findViewById(R.id.adapter_shopping_cart_pic);
        viewHolder.adapter_shopping_cart_name=(TextView) convertView.findViewById(R.id.adapter_shopping_cart_name);
        viewHolder.adapter_shopping_cart_price=(TextView) convertView.findViewById(R.id.adapter_shopping_cart_price);
        viewHolder.adapter_shopping_cart_quantity=(TextView) convertView.findViewById(R.id.adapter_shopping_cart_quantity);
        viewHolder.adapter_shopping_cart_quantity_lin=(LinearLayout) convertView.findViewById(R.id.adapter_shopping_cart_quantity_lin);
        viewHolder.adapter_shopping_cart_quantity_edit_minus=(LinearLayout) convertView.findViewById(R.id.adapter_shopping_cart_quantity_edit_minus);
        viewHolder.adapter_shopping_cart_quantity_edit_add=(LinearLayout) convertView.findViewById(R.id.adapter_shopping_cart_quantity_edit_add);
        viewHolder.tv_shopping_cart_property=(TextView)convertView.findViewById(R.id.tv_shopping_cart_property);
        viewHolder.tv_is_self=(TextView)convertView.findViewById(R.id.tv_is_self);
        viewHolder.adapter_shopping_cart_quantity_edit=(EditText) convertView.findViewById(R.id.adapter_shopping_cart_quantity_edit);
        // Copies the typed number into quantityList at this row. The setText calls below and in
        // the minus and plus handlers fire it too.
        viewHolder.adapter_shopping_cart_quantity_edit.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // the field may be cleared while typing
                if (s.length() > 0) {
                    quantityList.set(position, Integer.parseInt(s.toString()));
                }

            }
        });
        convertView.setTag(viewHolder);
        // This rebuild must run before the setText at 120, because that call fires the watcher
        // above, which writes quantityList at position and needs the entry to exist. Example: with
        // 3 items and an empty quantityList, it is refilled with the 3 pro_num values.
        if(quantityList.size()!=list.size()){
            quantityList.clear();
            for(int i=0;i<list.size();i++){
                quantityList.add(Integer.valueOf(list.get(i).getPro_num()));
            }
        }
        viewHolder.tv_is_self.setVisibility(View.GONE);
        viewHolder.adapter_shopping_cart_price.setTextColor(SizeUtil.getMaincolor());
        viewHolder.adapter_shopping_cart_name.setText(list.get(position).getName());
        if (viewHolder.tv_is_self.getVisibility()==View.VISIBLE){
            AutoLineTextView.setTwoMiss(viewHolder.adapter_shopping_cart_name);
        }
        GlideUtils.loadImage(context,list.get(position).getImage(),viewHolder.adapter_shopping_cart_pic);
        viewHolder.adapter_shopping_cart_price.setText(context.getResources().getString(R.string.adapter_renminbikongkong)+list.get(position).getPro_price());
        viewHolder.adapter_shopping_cart_quantity.setText(context.getResources().getString(R.string.adapter_cheng)+String.valueOf(quantityList.get(position)));
        viewHolder.adapter_shopping_cart_quantity_edit.setText(""+String.valueOf(quantityList.get(position)));
        ShoppingCartListVo shopcarListBean=list.get(position);
        if(null!=shopcarListBean.getSku_data() && shopcarListBean.getSku_data().size()>0){
            String content="";
            for(PropertyListBean propertyListBean:shopcarListBean.getSku_data()){
                content=content+propertyListBean.getName()+":"+propertyListBean.getValue()+"　";
            }
            viewHolder.tv_shopping_cart_property.setText(content);
        }
        // Choose status maps to icons: 0 shows icon_check, 1 shows icon_null, and any other value,
        // such as the 2 set in edit mode, shows icon_minus.
        if(list.get(position).getChooseStatue().equals("0")){
            viewHolder.adapter_shopping_cart_check.setImageResource(R.drawable.icon_check);
        }else if(list.get(position).getChooseStatue().equals("1")){
            viewHolder.adapter_shopping_cart_check.setImageResource(R.drawable.icon_null);
        }else{
            viewHolder.adapter_shopping_cart_check.setImageResource(R.drawable.icon_minus);
        }
        // In edit mode the label goes INVISIBLE rather than GONE, so it still takes up its space
        // while the controls are shown.
        if(editing){
            viewHolder.adapter_shopping_cart_quantity.setVisibility(View.INVISIBLE);
            viewHolder.adapter_shopping_cart_quantity_lin.setVisibility(View.VISIBLE);
        }else{
            viewHolder.adapter_shopping_cart_quantity.setVisibility(View.VISIBLE);
            viewHolder.adapter_shopping_cart_quantity_lin.setVisibility(View.INVISIBLE);
        }

        viewHolder.adapter_shopping_cart_check.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Edit mode toggles between 1 and 2, and normal mode toggles between 0 and 1. A
                // status outside the current pair is left unchanged; for example, a row at 0
                // clicked while editing stays at 0, but the callback below still fires.
                if(editing){
                    if(list.get(position).getChooseStatue().equals("1")){
                        list.get(position).setChooseStatue("2");
                        viewHolder.adapter_shopping_cart_check.setImageResource(R.drawable.icon_minus);
                    }else if(list.get(position).getChooseStatue().equals("2")){
                        list.get(position).setChooseStatue("1");
                        viewHolder.adapter_shopping_cart_check.setImageResource(R.drawable.icon_null);
                    }

                }else{
                    if(list.get(position).getChooseStatue().equals("0")){
                        list.get(position).setChooseStatue("1");
                        viewHolder.adapter_shopping_cart_check.setImageResource(R.drawable.icon_null);
                    }else if(list.get(position).getChooseStatue().equals("1")){
                        list.get(position).setChooseStatue("0");
                        viewHolder.adapter_shopping_cart_check.setImageResource(R.drawable.icon_check);
                    }

                }
                setStatue.setStatueFun();
            }

        });


        viewHolder.adapter_shopping_cart_quantity_edit_minus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Decrements, but never below 1: text 3 becomes 2, while 1 or an empty box becomes
                // 1. Both branches make the add button clickable again, undoing the stock-limit
                // block set by the add handler. The explicit quantityList.set repeats what the
                // watcher already wrote from setText.
                if(viewHolder.adapter_shopping_cart_quantity_edit.getText().toString().length()>0&&Integer.parseInt(viewHolder.adapter_shopping_cart_quantity_edit.getText().toString())>1){
                    viewHolder.adapter_shopping_cart_quantity_edit.setText(String.valueOf(Integer.parseInt(viewHolder.adapter_shopping_cart_quantity_edit.getText().toString())-1));
                    quantityList.set(position, Integer.parseInt(viewHolder.adapter_shopping_cart_quantity_edit.getText().toString()));
                    viewHolder.adapter_shopping_cart_quantity_edit_add.setClickable(true);
                }else{
                    viewHolder.adapter_shopping_cart_quantity_edit.setText("1");
                    quantityList.set(position, 1);
                    viewHolder.adapter_shopping_cart_quantity_edit_add.setClickable(true);
                }
                // Puts the cursor after the last digit once the text has been replaced.
                viewHolder.adapter_shopping_cart_quantity_edit.setSelection(viewHolder.adapter_shopping_cart_quantity_edit.getText().toString().length());
            }

        });
        viewHolder.adapter_shopping_cart_quantity_edit_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(viewHolder.adapter_shopping_cart_quantity_edit.getText().toString().length()>0){
                    // Compares the box with the item's stock from getQuantity. With stock 5, text
                    // 4 becomes 5, while text 5 shows the out-of-stock toast and stops the add
                    // button from taking clicks until minus is pressed.
                    if(Integer.parseInt(viewHolder.adapter_shopping_cart_quantity_edit.getText().toString())>=Integer.parseInt(list.get(position).getQuantity())){
                        DialogUtil.getInstance().makeToast(context.getResources().getString(R.string.adapter_kucunbuzu));
                        viewHolder.adapter_shopping_cart_quantity_edit_add.setClickable(false);
                    }else{
                        viewHolder.adapter_shopping_cart_quantity_edit.setText(String.valueOf(Integer.parseInt(viewHolder.adapter_shopping_cart_quantity_edit.getText().toString())+1));
                        quantityList.set(position, Integer.parseInt(viewHolder.adapter_shopping_cart_quantity_edit.getText().toString()));
                        viewHolder.adapter_shopping_cart_quantity_edit_add.setClickable(true);
                    }
                }else{
                    // An empty box restarts at 1 instead of being incremented.
                    viewHolder.adapter_shopping_cart_quantity_edit.setText("1");
                    quantityList.set(position, 1);
                    viewHolder.adapter_shopping_cart_quantity_edit_add.setClickable(true);

                }
                viewHolder.adapter_shopping_cart_quantity_edit.setSelection(viewHolder.adapter_shopping_cart_quantity_edit.getText().toString().length());
            }

        });

        return convertView;
    }
    /**
     * Holds the row's views so the click handlers can reach them; it is also stored as the row's
     * tag.
     */
    public class ViewHolder{
        private ImageView adapter_shopping_cart_check;
        private ImageView adapter_shopping_cart_pic;
        private TextView adapter_shopping_cart_name;
        private TextView adapter_shopping_cart_price;
        private TextView adapter_shopping_cart_quantity;
        private LinearLayout adapter_shopping_cart_quantity_lin;
        private LinearLayout adapter_shopping_cart_quantity_edit_minus;
        private LinearLayout adapter_shopping_cart_quantity_edit_add;

        private EditText adapter_shopping_cart_quantity_edit;
        private TextView tv_shopping_cart_property;

        private TextView tv_is_self;


    }


}
