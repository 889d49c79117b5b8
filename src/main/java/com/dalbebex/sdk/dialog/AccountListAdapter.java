package com.dalbebex.sdk.dialog;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.dalbebex.sdk.resource.ResourceUtil;

public class AccountListAdapter extends BaseAdapter {
   final LoginDialog owner;
   
   public AccountListAdapter(LoginDialog owner) {
      this.owner = owner;
   }
   
   @Override
   public int getCount() {
      return owner.usernameList.size();
   }
   
   @Override
   public Object getItem(int position) {
      return position;
   }
   
   @Override
   public long getItemId(int position) {
      return position;
   }
   
   @Override
   public View getView(int position, View convertView, ViewGroup parent) {
      AccountItemHolder holder;
      
      if(convertView == null) {
         // 填充列表项
         convertView = LayoutInflater.from(owner.context).inflate(ResourceUtil.getResourceId(owner.context, "layout", "dalbebex_listitem"), null);
         holder = new AccountItemHolder(this);
         holder.nameView = (TextView) convertView.findViewById(ResourceUtil.getResourceId(owner.context, "id", "tv"));
         holder.deleteButton = (Button) convertView.findViewById(ResourceUtil.getResourceId(owner.context, "id", "btn_delete"));
            
         convertView.setTag(holder);
      }
      else {
         holder = (AccountItemHolder) convertView.getTag();
      }
      holder.nameView.setText((CharSequence)owner.usernameList.get(position));
      
      // 为删除按钮绑定点击事件
      holder.deleteButton.setOnClickListener(new AccountRemoveListener(this, position));
      
      return convertView;
   }
}
