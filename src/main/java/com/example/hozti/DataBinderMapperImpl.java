/*
 * Picks the data-binding class for an inflated layout by resource id, for the androidx data
 * binding library. An R.layout id is first turned into a small local constant through
 * INTERNAL_LAYOUT_ID_LOOKUP. The view's tag must then equal that layout's expected tag string
 * before the matching binding is built. InnerLayoutIdLookup holds the same tag strings in the
 * other direction, from tag back to R.layout id. InnerBrLookup turns id numbers back into names.
 * collectDependencies adds the base-adapters mapper to the chain.
 */
package com.example.hozti;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.example.hozti.databinding.ActivityChatBindingImpl;
import com.example.hozti.databinding.ActivityMessageBindingImpl;
import com.example.hozti.databinding.ActivityPhotoDetailBindingImpl;
import com.example.hozti.databinding.CustomProgressBindingImpl;
import com.example.hozti.databinding.ItemChatLeftBindingImpl;
import com.example.hozti.databinding.ItemChatLeftImgBindingImpl;
import com.example.hozti.databinding.ItemChatRightBindingImpl;
import com.example.hozti.databinding.ItemChatRightImgBindingImpl;
import com.example.hozti.databinding.ItemMessagesBindingImpl;
import com.example.hozti.databinding.SpinnerBindingImpl;
import com.example.hozti.databinding.SpinnerChooseCameraBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * The local constants start at 1 because SparseIntArray.get returns 0 for a missing key, so 0
   * can only mean "not one of these layouts".
   */
  private static final int LAYOUT_ACTIVITYCHAT = 1;

  private static final int LAYOUT_ACTIVITYMESSAGE = 2;

  private static final int LAYOUT_ACTIVITYPHOTODETAIL = 3;

  private static final int LAYOUT_CUSTOMPROGRESS = 4;

  private static final int LAYOUT_ITEMCHATLEFT = 5;

  private static final int LAYOUT_ITEMCHATLEFTIMG = 6;

  private static final int LAYOUT_ITEMCHATRIGHT = 7;

  private static final int LAYOUT_ITEMCHATRIGHTIMG = 8;

  private static final int LAYOUT_ITEMMESSAGES = 9;

  private static final int LAYOUT_SPINNER = 10;

  private static final int LAYOUT_SPINNERCHOOSECAMERA = 11;

  /**
   * Maps each R.layout id to a local constant; its capacity matches the eleven entries below.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(11);

  static {
    // Runs once when the class loads. Each layout must be added here, in the switch of
    // getDataBinder and in InnerLayoutIdLookup, or it cannot be bound.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.example.hozti.R.layout.activity_chat, LAYOUT_ACTIVITYCHAT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.example.hozti.R.layout.activity_message, LAYOUT_ACTIVITYMESSAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.example.hozti.R.layout.activity_photo_detail, LAYOUT_ACTIVITYPHOTODETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.example.hozti.R.layout.custom_progress, LAYOUT_CUSTOMPROGRESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.example.hozti.R.layout.item_chat_left, LAYOUT_ITEMCHATLEFT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.example.hozti.R.layout.item_chat_left_img, LAYOUT_ITEMCHATLEFTIMG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.example.hozti.R.layout.item_chat_right, LAYOUT_ITEMCHATRIGHT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.example.hozti.R.layout.item_chat_right_img, LAYOUT_ITEMCHATRIGHTIMG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.example.hozti.R.layout.item_messages, LAYOUT_ITEMMESSAGES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.example.hozti.R.layout.spinner, LAYOUT_SPINNER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.example.hozti.R.layout.spinner_choose_camera, LAYOUT_SPINNERCHOOSECAMERA);
  }

  /**
   * Example: for R.layout.item_chat_left the lookup gives 5, the tag must be
   * "layout/item_chat_left_0", and an ItemChatLeftBindingImpl is returned. A layout not in the
   * table returns null.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // A result of 0 means the layout id was not registered, so the method skips everything and
    // returns null.
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A registered layout whose view has no tag is treated as an error and throws, rather than
      // returning null.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case compares the tag exactly. A tag from another layout or variant throws
      // IllegalArgumentException, and the message includes the tag that was received.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYCHAT: {
          if("layout/activity_chat_0".equals(tag)) {
            return new ActivityChatBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_chat is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMESSAGE: {
          if("layout/activity_message_0".equals(tag)) {
            return new ActivityMessageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_message is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPHOTODETAIL: {
          if("layout/activity_photo_detail_0".equals(tag)) {
            return new ActivityPhotoDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_photo_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_CUSTOMPROGRESS: {
          if("layout/custom_progress_0".equals(tag)) {
            return new CustomProgressBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for custom_progress is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCHATLEFT: {
          if("layout/item_chat_left_0".equals(tag)) {
            return new ItemChatLeftBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_chat_left is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCHATLEFTIMG: {
          if("layout/item_chat_left_img_0".equals(tag)) {
            return new ItemChatLeftImgBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_chat_left_img is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCHATRIGHT: {
          if("layout/item_chat_right_0".equals(tag)) {
            return new ItemChatRightBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_chat_right is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCHATRIGHTIMG: {
          if("layout/item_chat_right_img_0".equals(tag)) {
            return new ItemChatRightImgBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_chat_right_img is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMMESSAGES: {
          if("layout/item_messages_0".equals(tag)) {
            return new ItemMessagesBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_messages is invalid. Received: " + tag);
        }
        case  LAYOUT_SPINNER: {
          if("layout/spinner_0".equals(tag)) {
            return new SpinnerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for spinner is invalid. Received: " + tag);
        }
        case  LAYOUT_SPINNERCHOOSECAMERA: {
          if("layout/spinner_choose_camera_0".equals(tag)) {
            return new SpinnerChooseCameraBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for spinner_choose_camera is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  /**
   * Variant for layouts whose root is several views; the tag is read only from the first view.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before any lookup.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // This switch has no cases, so a registered layout whose first view has a tag still ends in
      // null; only a missing tag throws.
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  /**
   * Reverses the tag check. A null or unknown tag gives 0, and "layout/spinner_0" gives
   * R.layout.spinner.
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The null check guards the unboxing of a missing key, which would otherwise throw
    // NullPointerException.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Returns the name for an id. Only 0 is mapped, to "_all"; SparseArray.get gives null for any
   * other id.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Returns a new list holding a fresh base-adapters mapper on each call, so bindings from that
   * library are also resolved.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Nested holder class; Java initializes its table only when sKeys is first read.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(2);

    static {
      sKeys.put(0, "_all");
    }
  }

  /**
   * Keys are the same tag strings checked in getDataBinder, and values are R.layout ids. Both must
   * stay in step with INTERNAL_LAYOUT_ID_LOOKUP.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(11);

    static {
      sKeys.put("layout/activity_chat_0", com.example.hozti.R.layout.activity_chat);
      sKeys.put("layout/activity_message_0", com.example.hozti.R.layout.activity_message);
      sKeys.put("layout/activity_photo_detail_0", com.example.hozti.R.layout.activity_photo_detail);
      sKeys.put("layout/custom_progress_0", com.example.hozti.R.layout.custom_progress);
      sKeys.put("layout/item_chat_left_0", com.example.hozti.R.layout.item_chat_left);
      sKeys.put("layout/item_chat_left_img_0", com.example.hozti.R.layout.item_chat_left_img);
      sKeys.put("layout/item_chat_right_0", com.example.hozti.R.layout.item_chat_right);
      sKeys.put("layout/item_chat_right_img_0", com.example.hozti.R.layout.item_chat_right_img);
      sKeys.put("layout/item_messages_0", com.example.hozti.R.layout.item_messages);
      sKeys.put("layout/spinner_0", com.example.hozti.R.layout.spinner);
      sKeys.put("layout/spinner_choose_camera_0", com.example.hozti.R.layout.spinner_choose_camera);
    }
  }
}
