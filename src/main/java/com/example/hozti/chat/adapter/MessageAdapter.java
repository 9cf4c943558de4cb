/*
 * Lists conversations, one row each. A row shows the owner's name in init caps, the relative time
 * of the latest message, its text or an image icon when it carries only a file, an unread badge
 * and the profile picture. The rows come from the public data list. addAll replaces it and
 * notifies, while add appends without notifying. Tapping a row reports its bound position to the
 * EventListener.
 */
package com.example.hozti.chat.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.example.hozti.R;
import com.example.hozti.chat.datamodel.ConversationModel;
import com.example.hozti.chat.utils.Utils;
import com.example.hozti.databinding.ItemMessagesBinding;

import java.util.ArrayList;
import java.util.List;

public class MessageAdapter extends RecyclerView.Adapter<MessageAdapter.MyViewHolder> {

    /**
     * The list is public, so code outside can change it. The RecyclerView only sees such changes
     * after a notify call.
     */
    public List<ConversationModel.Datum> data = new ArrayList<>();

    /**
     * Read when a row is clicked. While it is null, taps do nothing.
     */
    EventListener mEventListener;
    Context context;
    private String userId;

    public MessageAdapter(Context context, String userId) {
        this.context = context;
        this.userId = userId;
    }

    @NonNull
    @Override
    public MessageAdapter.MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_messages, parent, false);
        return new MessageAdapter.MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MessageAdapter.MyViewHolder holder, final int position) {
        // A missing owner or latestMessage binds as empty, so the recycled row keeps nothing of
        // the conversation it showed before.
        try {

            ConversationModel.Datum item = data.get(position);
            ConversationModel.Owner owner = item.owner != null ? item.owner : new ConversationModel.Owner();
            ConversationModel.LatestMessage latestMessage = item.latestMessage != null ? item.latestMessage : new ConversationModel.LatestMessage();

            // First and last name each pass through Utils.nullSafe. They are joined with one space
            // before Utils.toInitCap.
            holder.binding.tvUserName.setText(Utils.toInitCap(Utils.nullSafe(owner.firstName) + " " +
                    Utils.nullSafe(owner.lastName)));

            // The pattern has no time zone and no fractional seconds, so created must match it
            // exactly to be parsed. No time shows no text.
            holder.binding.tvLastMessageTime.setText(latestMessage.created == null ? ""
                    : Utils.getRelativeTime(Utils.parseTime(latestMessage.created, "yyyy-MM-dd'T'HH:mm:ss")));

            // Text takes precedence over a file. A file-only message shows the image icon with
            // empty text, and a message with neither hides the icon. Every branch sets both views,
            // so a recycled row is fully reset.
            if (!Utils.nullSafe(latestMessage.message).isEmpty()) {
                holder.binding.tvLastMessage.setText(latestMessage.message);
                showImage(holder.binding.imgFile, false);
            } else if (!Utils.nullSafe(latestMessage.file).isEmpty()) {
                holder.binding.tvLastMessage.setText("");
                showImage(holder.binding.imgFile, true);
            } else {
                showImage(holder.binding.imgFile, false);
                holder.binding.tvLastMessage.setText("");
            }

            // Only a positive count shows the badge. For example, 3 shows "3", while 0 or a
            // negative value hides it.
            if (item.unreadCount > 0) {
                // The count is turned into a String first, because setText with an int would treat
                // it as a resource id.
                holder.binding.tvMsgCount.setText("" + item.unreadCount);
                showMsgCount(holder.binding.tvMsgCount, true);
            } else {
                showMsgCount(holder.binding.tvMsgCount, false);
            }

            // An empty or missing profileImage shows the ic_avatar resource directly, without a
            // load call.
            if (!Utils.nullSafe(owner.profileImage).isEmpty()) {
                Utils.setImageforChat(context, owner.profileImage, holder.binding.imgProfile, R.mipmap.ic_avatar);
            } else {
                holder.binding.imgProfile.setImageResource(R.mipmap.ic_avatar);
            }

            // The listener is replaced on every bind and reports the position from this bind.
            holder.binding.container.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mEventListener != null) {
                        mEventListener.onItemViewClick(position);
                    }
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * GONE hides the icon and also frees its layout space.
     */
    private void showImage(ImageView imageView, boolean isImgPresent) {
        if (isImgPresent) {
            imageView.setVisibility(View.VISIBLE);
        } else {
            imageView.setVisibility(View.GONE);
        }
    }

    public void showMsgCount(TextView tvMsgCount, boolean visibility) {
        if (visibility) {
            tvMsgCount.setVisibility(View.VISIBLE);
        } else {
            tvMsgCount.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        ItemMessagesBinding binding;

        public MyViewHolder(@NonNull View view) {
            super(view);
            binding = DataBindingUtil.bind(view);
        }
    }

    public ConversationModel.Datum getItem(int position) {
        return data.get(position);
    }


    /**
     * Replaces every row and keeps the given order. ChatAdapter.addAll, by contrast, reverses its
     * list.
     */
    public void addAll(List<ConversationModel.Datum> list) {
        data.clear();
        data.addAll(list);
        notifyDataSetChanged();
    }

    public void clear() {
        data.clear();
        notifyDataSetChanged();
    }

    /**
     * Appends without notifying, so the row appears only after a later notify call.
     */
    public void add(ConversationModel.Datum matchItem) {
        data.add(matchItem);
    }

    public interface EventListener {
        void onItemViewClick(int position);
    }

    public void setEventListener(EventListener eventListener1) {
        mEventListener = eventListener1;
    }
}
