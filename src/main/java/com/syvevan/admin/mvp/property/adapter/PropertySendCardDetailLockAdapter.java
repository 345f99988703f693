/*
 * Lists properties with a checkbox each and keeps track of which ones are checked. The check state
 * is held in two collections keyed by property and lock, not on the Property objects.
 * setSelectedProperties and clearSelection replace that state and redraw. Checkbox taps change it
 * in place, and the getters read it out as lock ids and room ids for the caller.
 */
package com.syvevan.admin.mvp.property.adapter;

import android.view.View;

import com.syvevan.admin.R;
import com.syvevan.admin.bean.Property;
import com.syvevan.admin.core.adapter.BaseCustomerItemViewHolder;
import com.syvevan.admin.core.adapter.BaseCustomerQuickAdapter;
import com.syvevan.admin.databinding.PropertyCheckBinding;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class PropertySendCardDetailLockAdapter extends BaseCustomerQuickAdapter<Property> {

    /**
     * Maps property id to the lock's room id as a string. Keying by property id stops the same
     * property being counted twice, and the key's presence is what marks a row as checked.
     */
    private Map<String, String> selectedRoomIds = new HashMap<>();
    /**
     * Holds the lock ids of the checked properties and is kept in step with selectedRoomIds on
     * each add and remove.
     */
    private Set<String> selectedLockIds = new HashSet<>();

    public PropertySendCardDetailLockAdapter(List<Property> data) {
        super(R.layout.list_item_property_card_sender_lock_layout, data);
    }

    /**
     * Replaces the whole selection. A null list leaves nothing selected, which is the same as
     * clearSelection. Each given property must have a non-null lock, or getLock() throws.
     */
    public void setSelectedProperties(List<Property> selectedProperties) {
        selectedRoomIds.clear();
        selectedLockIds.clear();
        if (selectedProperties != null) {
            for (Property property : selectedProperties) {
                selectedRoomIds.put(property.getId(), String.valueOf(property.getLock().getRoomId()));
                selectedLockIds.add(property.getLock().getId());
            }
        }
        // A full refresh is needed because any row's checkbox may have changed.
        notifyDataSetChanged();
    }

    public void clearSelection() {
        selectedRoomIds.clear();
        selectedLockIds.clear();
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseCustomerItemViewHolder helper, Property item) {
        super.convert(helper, item);
        PropertyCheckBinding binding = (PropertyCheckBinding) helper.getBinding();
        // Sets the checkbox from the map on each bind, so a recycled checkbox view shows this
        // row's state and not the one it had before.
        binding.checkBox.setChecked(selectedRoomIds.containsKey(item.getId()));
        // A new listener is set on every bind so that the recycled checkbox acts on the item now
        // bound to it.
        binding.checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Toggles by map membership and not by the checkbox's own state. The map stays the
                // one source of truth, and no redraw is needed because the checkbox has already
                // toggled itself.
                if (selectedRoomIds.containsKey(item.getId())) {
                    selectedRoomIds.remove(item.getId());
                    selectedLockIds.remove(item.getLock().getId());
                } else {
                    selectedRoomIds.put(item.getId(), String.valueOf(item.getLock().getRoomId()));
                    selectedLockIds.add(item.getLock().getId());
                }
            }
        });
    }

    /**
     * Returns the adapter's own set object, so later taps show up in it and changes the caller
     * makes to it change the selection too.
     */
    public Set<String> getSelectedLockIds() {
        return selectedLockIds;
    }

    public String[] getSelectedRoomIds() {
        // Only the map values are returned, so two selected properties that share a room id give
        // that id twice. For example, properties A and B both in room 7 give ["7", "7"] in HashMap
        // order.
        return selectedRoomIds.values().toArray(new String[0]);
    }
}
