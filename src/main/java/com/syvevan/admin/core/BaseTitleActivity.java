/*
 * Activity base with a shared title bar. onCreate loads activity_title through
 * BaseActivity.setContentView, which binds the title, back and right-side views. It then wires the
 * back arrow to onBackPressed and caches the support FragmentManager. Subclasses call the setters
 * to fill the title and show a right text or image button.
 */
package com.syvevan.admin.core;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import butterknife.BindView;

import com.syvevan.admin.R;

public abstract class BaseTitleActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView mTitleTextView;
    @BindView(R.id.iv_title_back)
    ImageView mTitleBack;
    @BindView(R.id.tv_title_right)
    TextView mRightTextButton;
    @BindView(R.id.iv_title_right)
    protected ImageView mRightImageButton;
    public FragmentManager fragmentManager;

    /**
     * Each right-button setter makes its view visible, sets its content and attaches the listener;
     * call them only after onCreate, since the views are bound there.
     */
    public void setRightImageButton(int res, View.OnClickListener onClickListener) {
        mRightImageButton.setVisibility(View.VISIBLE);
        mRightImageButton.setImageResource(res);
        mRightImageButton.setOnClickListener(onClickListener);
    }

    public void setRightTextButton(String text, View.OnClickListener onClickListener) {
        mRightTextButton.setVisibility(View.VISIBLE);
        mRightTextButton.setText(text);
        mRightTextButton.setOnClickListener(onClickListener);
    }

    public void setTitleText(String text) {
        mTitleTextView.setText(text);
    }

    private void bindBackClick() {
        mTitleBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Setting the layout first ensures mTitleBack is bound before bindBackClick uses it.
        super.setContentView(R.layout.activity_title);
        bindBackClick();
        fragmentManager = getSupportFragmentManager();
    }
}
