/*
 * Tells the data binding runtime which binding class to create for a view inflated from one of 26
 * layouts. A layout id is first translated through layoutIdMap into a small case number; that case
 * checks that the root view carries the exact tag for its layout and constructs the binding,
 * throwing on any other tag. Layouts not in the map get null. getLayoutId goes the other way, from
 * a tag back to a layout id by reflection on R.layout, and collectDependencies adds the mapper for
 * the library's base adapters.
 */
package com.syvevan.admin;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.syvevan.admin.databinding.ButtonFragmentBindingImpl;
import com.syvevan.admin.databinding.CardBinding;
import com.syvevan.admin.databinding.CardSenderItemBinding;
import com.syvevan.admin.databinding.CheckPanelBindingImpl;
import com.syvevan.admin.databinding.CheckableItemBinding;
import com.syvevan.admin.databinding.CitySelectBindingImpl;
import com.syvevan.admin.databinding.FormItemBinding;
import com.syvevan.admin.databinding.GatewayDetailBinding;
import com.syvevan.admin.databinding.GatewayItemBinding;
import com.syvevan.admin.databinding.GatewayLockItemBinding;
import com.syvevan.admin.databinding.ListBinding;
import com.syvevan.admin.databinding.ListFragmentBindingImpl;
import com.syvevan.admin.databinding.LockSettingBinding;
import com.syvevan.admin.databinding.NoticeBinding;
import com.syvevan.admin.databinding.NoticeDetailBinding;
import com.syvevan.admin.databinding.NoticeEditFragmentBinding;
import com.syvevan.admin.databinding.NoticeListBinding;
import com.syvevan.admin.databinding.PasswordRecordItemBinding;
import com.syvevan.admin.databinding.PropertyDetailBinding;
import com.syvevan.admin.databinding.PropertyFragmentBindingImpl;
import com.syvevan.admin.databinding.FragmentIsrSendCardBindingImpl;
import com.syvevan.admin.databinding.FragmentPropertyAccessControlSettingBindingImpl;
import com.syvevan.admin.databinding.PropertyItemBinding;
import com.syvevan.admin.databinding.RoomItemBinding;
import com.syvevan.admin.databinding.RoomTopRadioBinding;
import com.syvevan.admin.databinding.TabBindingImpl;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Keys are the layoutId values getDataBinder receives; values 1 to 26 pick a switch case.
   * SparseIntArray.get returns 0 for a missing key, which is why numbering starts at 1 and 0 means
   * "not one of these layouts".
   */
  private static final SparseIntArray layoutIdMap = new SparseIntArray(26);

  static {
    // Keys go in ascending order, so each put lands at the end of the sorted key array and shifts
    // nothing; a key put twice would overwrite its earlier case number instead of adding an entry.
    layoutIdMap.put(2131427381, 1);
    layoutIdMap.put(2131427391, 2);
    layoutIdMap.put(2131427392, 3);
    layoutIdMap.put(2131427393, 4);
    layoutIdMap.put(2131427394, 5);
    layoutIdMap.put(2131427395, 6);
    layoutIdMap.put(2131427396, 7);
    layoutIdMap.put(2131427397, 8);
    layoutIdMap.put(2131427403, 9);
    layoutIdMap.put(2131427410, 10);
    layoutIdMap.put(2131427415, 11);
    layoutIdMap.put(2131427416, 12);
    layoutIdMap.put(2131427421, 13);
    layoutIdMap.put(2131427423, 14);
    layoutIdMap.put(2131427424, 15);
    layoutIdMap.put(2131427425, 16);
    layoutIdMap.put(2131427426, 17);
    layoutIdMap.put(2131427454, 18);
    layoutIdMap.put(2131427459, 19);
    layoutIdMap.put(2131427460, 20);
    layoutIdMap.put(2131427461, 21);
    layoutIdMap.put(2131427462, 22);
    layoutIdMap.put(2131427463, 23);
    layoutIdMap.put(2131427464, 24);
    layoutIdMap.put(2131427465, 25);
    // Adding a layout needs a new put here with an unused case number and a matching case in the
    // switch; the initial capacity of 26 only presizes the array and does not cap it.
    layoutIdMap.put(2131427466, 26);
  }

  /**
   * Returns a new one-element list on each call, holding the mapper for the library's base
   * adapters so their layouts are resolved as well.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Worked example: layoutId 2131427381 reads back 1 from layoutIdMap, so case 1 runs and the
   * view's tag must equal "layout/dialog_check_layout_0" to get a CheckPanelBindingImpl; an
   * unknown layoutId reads back 0 and the method returns null without touching the view.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
    int localizedLayoutId = layoutIdMap.get(layoutId);
    // Only mapped layouts have their tag inspected, so views from other layouts may be untagged.
    if(localizedLayoutId > 0) {
      // Tags are compared with String.equals, so a tag that is not a String, or a String with
      // another suffix such as "_1", matches no case.
      Object tag = view.getTag();
      if(tag == null) {
        // For a mapped layout an untagged root view is an error rather than a miss, so null is not
        // returned here.
        throw new RuntimeException("view must have a tag");
      }
      // Every value in the map has a case and every case either returns or throws, so nothing
      // falls through to the next case.
      switch(localizedLayoutId) {
        case  1: {
          // Each literal tag is "layout/" plus the layout name plus "_0"; getLayoutId relies on
          // the same shape to go from a tag back to a layout.
          if("layout/dialog_check_layout_0".equals(tag)) {
            return new CheckPanelBindingImpl(bindingComponent, view);
          }
          // The message carries the tag actually received, e.g. "Received:
          // layout/fragment_apartment_0" when the id selects case 1 but the view came from case
          // 2's layout.
          throw new IllegalArgumentException("The tag for dialog_check_layout is invalid. Received: " + tag);
        }
        case  2: {
          if("layout/fragment_apartment_0".equals(tag)) {
            // Binding class names need not echo layout names: fragment_apartment yields
            // TabBindingImpl, so trace a layout to its binding by its tag, not by class name.
            return new TabBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_apartment is invalid. Received: " + tag);
        }
        case  3: {
          if("layout/fragment_apartment_gateway_add_first_0".equals(tag)) {
            return new CheckableItemBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_apartment_gateway_add_first is invalid. Received: " + tag);
        }
        case  4: {
          if("layout/fragment_apartment_gateway_add_second_0".equals(tag)) {
            return new FormItemBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_apartment_gateway_add_second is invalid. Received: " + tag);
        }
        case  5: {
          if("layout/fragment_apartment_room_0".equals(tag)) {
            return new ListBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_apartment_room is invalid. Received: " + tag);
        }
        case  6: {
          if("layout/fragment_apartment_room_detail_0".equals(tag)) {
            return new GatewayLockItemBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_apartment_room_detail is invalid. Received: " + tag);
        }
        case  7: {
          if("layout/fragment_apartment_room_detail_nothing_0".equals(tag)) {
            return new LockSettingBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_apartment_room_detail_nothing is invalid. Received: " + tag);
        }
        case  8: {
          if("layout/fragment_apartment_room_detail_only_gateway_0".equals(tag)) {
            return new GatewayDetailBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_apartment_room_detail_only_gateway is invalid. Received: " + tag);
        }
        case  9: {
          if("layout/fragment_isr_send_card_0".equals(tag)) {
            // Cases 9 and 13 build classes named after their layouts; most other cases do not.
            return new FragmentIsrSendCardBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_isr_send_card is invalid. Received: " + tag);
        }
        case  10: {
          if("layout/fragment_list_databinding_0".equals(tag)) {
            return new NoticeListBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_list_databinding is invalid. Received: " + tag);
        }
        case  11: {
          if("layout/fragment_notice_add_0".equals(tag)) {
            return new NoticeEditFragmentBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_notice_add is invalid. Received: " + tag);
        }
        case  12: {
          if("layout/fragment_notice_detail_0".equals(tag)) {
            return new NoticeBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_notice_detail is invalid. Received: " + tag);
        }
        case  13: {
          if("layout/fragment_property_access_control_setting_0".equals(tag)) {
            return new FragmentPropertyAccessControlSettingBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_property_access_control_setting is invalid. Received: " + tag);
        }
        case  14: {
          if("layout/fragment_property_send_card_add_0".equals(tag)) {
            return new PropertyFragmentBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_property_send_card_add is invalid. Received: " + tag);
        }
        case  15: {
          if("layout/fragment_property_send_card_detail_0".equals(tag)) {
            return new ListFragmentBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_property_send_card_detail is invalid. Received: " + tag);
        }
        case  16: {
          if("layout/fragment_property_send_card_detail_first_0".equals(tag)) {
            return new ButtonFragmentBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_property_send_card_detail_first is invalid. Received: " + tag);
        }
        case  17: {
          if("layout/fragment_property_send_card_detail_new_0".equals(tag)) {
            return new PropertyDetailBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_property_send_card_detail_new is invalid. Received: " + tag);
        }
        case  18: {
          // This layout's own name begins with "layout_", so its tag reads "layout/layout_...";
          // getLayoutId strips only the first seven characters and keeps that inner prefix.
          if("layout/layout_apartment_binding_gateway_0".equals(tag)) {
            return new CardBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for layout_apartment_binding_gateway is invalid. Received: " + tag);
        }
        case  19: {
          if("layout/list_item_apartment_gateway_layout_0".equals(tag)) {
            return new GatewayItemBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for list_item_apartment_gateway_layout is invalid. Received: " + tag);
        }
        case  20: {
          if("layout/list_item_apartment_room_layout_0".equals(tag)) {
            return new RoomItemBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for list_item_apartment_room_layout is invalid. Received: " + tag);
        }
        case  21: {
          if("layout/list_item_apartment_room_password_0".equals(tag)) {
            return new PasswordRecordItemBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for list_item_apartment_room_password is invalid. Received: " + tag);
        }
        case  22: {
          if("layout/list_item_apartment_room_top_0".equals(tag)) {
            return new RoomTopRadioBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for list_item_apartment_room_top is invalid. Received: " + tag);
        }
        case  23: {
          if("layout/list_item_notice_layout_0".equals(tag)) {
            return new NoticeDetailBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for list_item_notice_layout is invalid. Received: " + tag);
        }
        case  24: {
          if("layout/list_item_property_card_sender_layout_0".equals(tag)) {
            return new CardSenderItemBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for list_item_property_card_sender_layout is invalid. Received: " + tag);
        }
        case  25: {
          if("layout/list_item_property_card_sender_lock_layout_0".equals(tag)) {
            return new PropertyItemBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for list_item_property_card_sender_lock_layout is invalid. Received: " + tag);
        }
        // Last case; a map value with no case here would leave the switch and reach the final
        // return null.
        case  26: {
          if("layout/list_item_property_choose_city_layout_0".equals(tag)) {
            return new CitySelectBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for list_item_property_choose_city_layout is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  /**
   * For layouts inflated as several root views: a null or empty array returns null before the map
   * is read, and for a mapped layout only the first view's tag is checked.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
      int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutIdMap.get(layoutId);
    if(localizedLayoutId > 0) {
      Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Reverse of the tag check above: "layout/fragment_apartment_0" gives R.layout.fragment_apartment
   * when that layout is one of this mapper's, else 0.
   */
  @Override
  public int getLayoutId(String tag) {
    // A tag passing this check is at least nine characters, since "layout/" and "_0" cannot
    // overlap, so the substring bounds below never invert.
    if (tag == null || !tag.startsWith("layout/") || !tag.endsWith("_0")) {
      return 0;
    }
    try {
      // substring(7, length - 2) removes the seven-character "layout/" and the two-character "_0":
      // "layout/fragment_notice_add_0" becomes fragment_notice_add, whose static R.layout field is
      // read with getInt(null).
      int layoutId = R.layout.class.getField(tag.substring(7, tag.length() - 2)).getInt(null);
      // A name that exists in R.layout but has no case here still yields 0, keeping this method in
      // step with getDataBinder.
      return layoutIdMap.get(layoutId) > 0 ? layoutId : 0;
    } catch (ReflectiveOperationException e) {
      // Covers NoSuchFieldException for names with no R.layout field, including the empty name
      // left by "layout/_0".
      return 0;
    }
  }

  /**
   * The bindings here set their variables by number and declare no names for them.
   */
  @Override
  public String convertBrIdToString(int localId) {
    return null;
  }
}
