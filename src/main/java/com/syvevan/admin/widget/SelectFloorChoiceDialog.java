/*
 * Shows each floor's name in a single-choice list. Cancel dismisses the dialog. Confirm reads the
 * checked row and, if one is checked and a listener is set, passes the row index and that floor's
 * getWiringNumbers value. Row indexes match the floors list because the names are built in the
 * same order.
 */
package com.syvevan.admin.widget;

import android.content.Context;
import android.content.DialogInterface;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;

import com.syvevan.admin.bean.Floor;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the floors as single choices; 确定 hands the chosen floor's position and wiring number to
 * the listener.
 */
public class SelectFloorChoiceDialog extends AlertDialog {

    public interface OnFloorSelectedListener {
        void onFloorSelected(int position, int floor);
    }

    private OnFloorSelectedListener selectedListener;

    public SelectFloorChoiceDialog(Context context, final List<Floor> floors) {
        super(context);
        setTitle("选择楼层");
        List<String> names = new ArrayList<>();
        for (Floor floor : floors) {
            names.add(floor.getName());
        }
        final ListView list = new ListView(context);
        list.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        list.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_list_item_single_choice, names));
        setView(list);
        setButton(DialogInterface.BUTTON_NEGATIVE, "取消", (dialog, which) -> dismiss());
        setButton(DialogInterface.BUTTON_POSITIVE, "确定", (dialog, which) -> {
            int position = list.getCheckedItemPosition();
            // With no row checked, getCheckedItemPosition returns INVALID_POSITION, so confirming
            // calls no listener.
            if (position != ListView.INVALID_POSITION && selectedListener != null) {
                selectedListener.onFloorSelected(position, floors.get(position).getWiringNumbers());
            }
        });
    }

    public void setSelectedListener(OnFloorSelectedListener selectedListener) {
        this.selectedListener = selectedListener;
    }
}
