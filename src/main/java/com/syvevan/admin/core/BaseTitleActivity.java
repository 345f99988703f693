package com.syvevan.admin.core;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import butterknife.BindView;

/**
 * Wraps subclass screens in a shared title-bar layout with back, title and optional right buttons.
 */
public abstract class BaseTitleActivity extends BaseActivity {
    @BindView(2131231514)
    TextView mTitleTextView;
    @BindView(2131231069)
    ImageView mTitleBack;
    @BindView(2131231516)
    TextView mRightTextButton;
    @BindView(2131231070)
    protected ImageView mRightImageButton;
    public FragmentManager fragmentManager;

    /**
     * The right image button is shown only once a subclass calls this.
     */
    public void setRightImageButton(int res, View.OnClickListener onClickListener) {
        mRightImageButton.setVisibility(View.VISIBLE);
        mRightImageButton.setImageResource(res);
        mRightImageButton.setOnClickListener(onClickListener);
    }

    /**
     * The right text button is shown only once a subclass calls this.
     */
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
        // Calls the base setContentView directly, so the overridden one runs ButterKnife binding
        // against this title layout.
        super.setContentView(2131427356);
        // Must follow layout inflation; mTitleBack is null until binding runs.
        bindBackClick();
        fragmentManager = getSupportFragmentManager();
    }
}
