/*
 * Holds the name text view and delete button for one row of an AccountListAdapter list, along with
 * that adapter.
 */
package com.dalbebex.sdk.dialog;

import android.widget.Button;
import android.widget.TextView;

/**
 * 账号列表项的用户名和删除控件
 */
public final class AccountItemHolder {
    final AccountListAdapter adapter;

    /**
     * 用户名控件
     */
    public TextView nameView;

    /**
     * 删除用户名/密码按钮
     */
    public Button deleteButton;

    public AccountItemHolder(AccountListAdapter adapter) {
        this.adapter = adapter;
    }
}
