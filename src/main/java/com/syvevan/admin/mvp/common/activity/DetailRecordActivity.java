/*
 * Shows the record list for one lock. The "codename" extra picks the title, and it is passed
 * together with the "lock" parcel to DetailListFragment. That fragment is added to
 * fragment_container on first creation only.
 */
package com.syvevan.admin.mvp.common.activity;

import android.os.Bundle;

import androidx.fragment.app.FragmentTransaction;

import com.syvevan.admin.R;
import com.syvevan.admin.bean.Lock;
import com.syvevan.admin.core.BaseTitleActivity;
import com.syvevan.admin.mvp.lock.fragment.DetailListFragment;

/**
 * 门禁、寝室 -- 出入记录
 * 车位 -- 使用记录
 */

public class DetailRecordActivity extends BaseTitleActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String codename = getIntent().getStringExtra("codename");
        Lock lock = getIntent().getParcelableExtra("lock");
        // "property" and "dorm" share the entry-record title, and "parking" gets the usage-record
        // title. Any other codename sets no title here, but is still passed to the fragment.
        switch (codename) {
            case "property":
            case "dorm":
                setTitleText("出入记录");
                break;
            case "parking":
                setTitleText("使用记录");
                break;
        }
        // The fragment is not added again after a recreate, because the FragmentManager restores
        // the existing one.
        if (savedInstanceState == null) {
            DetailListFragment fragment = DetailListFragment.newInstance(codename, lock, 0);
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.add(R.id.fragment_container, fragment);
            fragmentTransaction.commit();
        }
    }
}
