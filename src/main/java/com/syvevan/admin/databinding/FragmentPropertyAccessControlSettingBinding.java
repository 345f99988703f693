/*
 * Abstract base that holds the 28 view references and the presenter variable for the property
 * settings layout. The subclass constructor takes the views from the binding array and passes them
 * up through the protected constructor, which only stores them. The subclass then wires click
 * handling that forwards to the presenter. The views are final and set once, while presenter stays
 * null until setPresenter is called.
 */
package com.syvevan.admin.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.syvevan.admin.mvp.property.fragment.PropertySettingsFragment;

public abstract class FragmentPropertyAccessControlSettingBinding extends ViewDataBinding {

    /**
     * The subclass reads this each time a button is clicked, not at bind time, so a presenter set
     * after binding still receives clicks. While it is null, clicks do nothing.
     */
    protected PropertySettingsFragment presenter;
    // views

    public final Button backButton;
    public final Button cancelButton;
    public final Button closeButton;
    public final ConstraintLayout headerLayout;

    public final Button confirmButton;
    public final Button deleteButton;
    public final Button editButton;
    public final ConstraintLayout contentLayout;

    public final Button addButton;

    public final Button submitButton;
    public final ConstraintLayout footerLayout;

    public final Button resetButton;
    public final Button shareButton;
    public final Button refreshButton;
    public final Button moreButton;

    public final EditText nameInput;
    public final EditText valueInput;

    public final TextView titleText;
    public final TextView subtitleText;

    public final TextView statusText;
    public final TextView priceText;
    public final TextView dateText;
    public final TextView typeText;
    public final TextView addressText;

    public final TextView phoneText;
    public final TextView remarkText;
    public final TextView countText;
    public final TextView tipText;


    /**
     * Parameters are positional: the subclass passes views by bindings slot in exactly this order.
     * Reordering or inserting a parameter without changing that call would store a different view
     * in a field.
     */
    protected FragmentPropertyAccessControlSettingBinding(Object bindingComponent, View root, int localFieldCount
            , Button closeButton
            , Button backButton
            , Button confirmButton
            , Button cancelButton
            , Button deleteButton
            , Button editButton
            , Button addButton
            , Button submitButton
            , Button resetButton
            , Button shareButton
            , Button refreshButton
            , Button moreButton
            , ConstraintLayout headerLayout
            , ConstraintLayout contentLayout
            , ConstraintLayout footerLayout
            , EditText nameInput
            , EditText valueInput
            , TextView titleText
            , TextView subtitleText
            , TextView statusText
            , TextView priceText
            , TextView dateText
            , TextView typeText
            , TextView addressText
            , TextView phoneText
            , TextView remarkText
            , TextView countText
            , TextView tipText
    ) {
        // localFieldCount tells ViewDataBinding how many observable fields to track; the subclass
        // passes 0.
        super(bindingComponent, root, localFieldCount);
        this.closeButton = closeButton;
        this.backButton = backButton;
        this.confirmButton = confirmButton;
        this.cancelButton = cancelButton;
        this.deleteButton = deleteButton;
        this.editButton = editButton;
        this.addButton = addButton;
        this.submitButton = submitButton;
        this.resetButton = resetButton;
        this.shareButton = shareButton;
        this.refreshButton = refreshButton;
        this.moreButton = moreButton;
        this.headerLayout = headerLayout;
        this.contentLayout = contentLayout;
        this.footerLayout = footerLayout;
        this.nameInput = nameInput;
        this.valueInput = valueInput;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.statusText = statusText;
        this.priceText = priceText;
        this.dateText = dateText;
        this.typeText = typeText;
        this.addressText = addressText;
        this.phoneText = phoneText;
        this.remarkText = remarkText;
        this.countText = countText;
        this.tipText = tipText;
    }

    /**
     * The subclass implements this by storing the presenter and marking it dirty; the rebind it
     * requests does not re-attach the click listeners.
     */
    public abstract void setPresenter(PropertySettingsFragment presenter);

}
