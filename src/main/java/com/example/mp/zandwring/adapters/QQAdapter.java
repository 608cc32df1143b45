/*
 * Shows a list of strings, inflating each row from item_rv_qq and setting its string as the text
 * of qqwa.
 */
package com.example.mp.zandwring.adapters;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.mp.zandwring.R;

public class QQAdapter  extends BaseQuickAdapter<String,BaseViewHolder> {
    public QQAdapter( ) {
        super(R.layout.item_rv_qq);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.qqwa, item);
    }
}
