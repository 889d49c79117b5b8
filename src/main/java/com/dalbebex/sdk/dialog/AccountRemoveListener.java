/*
 * Removes one saved account when its delete button is clicked. It drops the entry at a fixed
 * position from the owner's parallel username and password lists and refreshes the adapter. It
 * then rewrites the stored JSON array of name/pwd pairs to SharedPreferences.
 */
package com.dalbebex.sdk.dialog;

import android.content.SharedPreferences;
import android.view.View;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 删除本地存储的已登录过的账号
 */
class AccountRemoveListener implements View.OnClickListener {
    /**
     * 删除按钮索引位置
     */
    private final int position;
    /**
     * 曾经登陆过的账号集合适配器
     */
    final AccountListAdapter adapter;

    AccountRemoveListener(AccountListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    /**
     * 删除本地账户和密码信息
     */
    @Override
    public void onClick(final View v) {
        // One editor gathers both the optional clearing of username/pwd and the rewritten list, so
        // the single commit below saves both together.
        final SharedPreferences.Editor editor = adapter.owner.prefs.edit();
        // 当前输入的用户名就是要删除的账号时，清空输入框和保存的账号密码
        if (adapter.owner.usernameInput.getText().toString()
                .equals(adapter.owner.usernameList.get(position))) {
            adapter.owner.usernameInput.setText("");
            adapter.owner.passwordInput.setText("");
            editor.putString("username", "");
            editor.putString("pwd", "");
        }
        // 删除该position索引的用户名和密码
        adapter.owner.usernameList.remove(position);
        adapter.owner.passwordList.remove(position);
        if (adapter.owner.usernameList.size() == 0)
            adapter.owner.userListPopup.dismiss();// 用户名/密码集合为空，关闭账号列表弹窗
        adapter.notifyDataSetChanged();
        try {
            JSONArray array = new JSONArray();
            // The whole remaining list is serialized again; e.g. after removing index 1 from [a,
            // b, c], the array holds only a and c, each with its password.
            for (int i = 0; i < adapter.owner.usernameList.size(); ++i) {
                JSONObject object = new JSONObject();
                object.put("name", adapter.owner.usernameList.get(i));
                object.put("pwd", adapter.owner.passwordList.get(i));
                // 组织用户名和密码集合到JSON对象数组
                array.put(object);
            }
            // 存储至本地
            editor.putString("weiuuuser", array.toString());
            editor.commit();
        } catch (JSONException e) {
            // On a JSON error nothing is committed, so neither the clearing nor the new list is
            // saved, even though the in-memory lists have already changed.
            e.printStackTrace();
        }
    }
}
