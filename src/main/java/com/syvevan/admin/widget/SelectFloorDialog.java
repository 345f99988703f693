package com.syvevan.admin.widget;

import android.content.Context;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;

import com.syvevan.admin.bean.Floor;
import com.syvevan.admin.holder.StringHolder;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the floors by name; a tap posts the floor's code (numbers) as a StringHolder on the
 * EventBus and closes the dialog.
 */
public class SelectFloorDialog extends AlertDialog {

    public SelectFloorDialog(Context context, final List<Floor> floors) {
        super(context);
        setTitle("选择楼层");
        List<String> names = new ArrayList<>();
        for (Floor floor : floors) {
            names.add(floor.getName());
        }
        ListView list = new ListView(context);
        list.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, names));
        // Row positions match floors, because the names were added in list order.
        list.setOnItemClickListener((parent, view, position, id) -> {
            // The dialog keeps no listener. The choice reaches callers only through the EventBus
            // post, made after the dialog closes.
            dismiss();
            EventBus.getDefault().post(new StringHolder(floors.get(position).getNumbers()));
        });
        setView(list);
    }
}
