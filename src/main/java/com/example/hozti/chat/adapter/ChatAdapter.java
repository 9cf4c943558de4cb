/*
 * Shows a chat thread in a RecyclerView with four row kinds: sent text, sent image, received text
 * and received image. getItemViewType picks the kind from each message's senderId, compared with
 * the userId given at construction, and from its fileType. onCreateViewHolder then inflates the
 * matching layout, and onBindViewHolder fills in the text or image and the time. addAll replaces
 * the messages, addAllNew and add append, and addItem puts one at index 0. Image taps go to the
 * EventListener with the position the row was bound at.
 */
package com.example.hozti.chat.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.example.hozti.R;
import com.example.hozti.chat.datamodel.MessagesResponse;
import com.example.hozti.chat.utils.Utils;
import com.example.hozti.databinding.ItemChatLeftBinding;
import com.example.hozti.databinding.ItemChatLeftImgBinding;
import com.example.hozti.databinding.ItemChatRightBinding;
import com.example.hozti.databinding.ItemChatRightImgBinding;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ChatAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * These are the view-type values shared by getItemViewType, onCreateViewHolder and
     * onBindViewHolder. They only need to be distinct.
     */
    private static final int VIEW_SENDER = 1;
    private static final int VIEW_SENDER_IMG = 2;

    private static final int VIEW_RECEIVER = 4;
    private static final int VIEW_RECEIVER_IMG = 5;

    private List<MessagesResponse.Datum> data = new ArrayList<>();
    /**
     * Each message's senderId is compared with this value to tell sent rows from received ones.
     */
    private String userId;

    private EventListener eventListener;

    private Context context;

    /**
     * These are the callbacks to the host. onImageClickListener receives the position passed to
     * onBindViewHolder when the row was bound.
     */
    public interface EventListener {
        void onPlayPauseIconClickListener(int position, ProgressBar firstProgressBar,
                                          ProgressBar secondProgressBar, AppCompatImageView playPauseIcon, TextView timeView);
        void onImageClickListener(int position);
    }

    /**
     * The click handlers read this field at click time, so taps before it is set are ignored.
     */
    public void setEventListener(EventListener eventListener) {
        this.eventListener = eventListener;
    }

    public ChatAdapter(Context context, String userId) {
        this.context = context;
        this.userId = userId;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view;
        // vh stays null when viewType matches none of the four cases.
        RecyclerView.ViewHolder vh = null;
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        switch (viewType) {

            case VIEW_SENDER:
                // Inflating with the parent but attachToRoot false gives the row its layout
                // params, and RecyclerView attaches it itself.
                view = inflater.inflate(R.layout.item_chat_right, parent, false);
                vh = new SenderMessagesViewHolder(view);
                break;

            case VIEW_SENDER_IMG:
                view = inflater.inflate(R.layout.item_chat_right_img, parent, false);
                vh = new SenderMessagesImageViewHolder(view);
                break;

            case VIEW_RECEIVER:
                view = inflater.inflate(R.layout.item_chat_left, parent, false);
                vh = new ReceiverMessagesViewHolder(view);
                break;

            case VIEW_RECEIVER_IMG:
                view = inflater.inflate(R.layout.item_chat_left_img, parent, false);
                vh = new ReceiverMessagesImageViewHolder(view);
                break;
        }

        return vh;
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, final int position) {
        // Any exception, such as a holder cast that does not match, is only logged. The row then
        // keeps whatever it showed before.
        try {
            // The data and the view type are read at the holder's current adapter position. The
            // click handlers report the position argument instead.
            final int pos = holder.getAdapterPosition();
            MessagesResponse.Datum datum = getItem(pos);
            int viewType = getItemViewType(pos);
            switch (viewType) {
                case VIEW_SENDER_IMG:
                    SenderMessagesImageViewHolder vholder = (SenderMessagesImageViewHolder) holder;
                    // A new listener is set on every bind and replaces the one a recycled holder
                    // carried.
                    vholder.binding.imgPhoto.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (eventListener != null) {
                                eventListener.onImageClickListener(position);
                            }

                        }
                    });
                    // datum.file is loaded into the photo view through Utils.setImageforChat.
                    Utils.setImageforChat(context, datum.file, vholder.binding.imgPhoto, 0);
                    vholder.binding.tvMsgTimeRight.setText(Utils.getChatTimeFormat(datum.created));
                    break;

                case VIEW_RECEIVER_IMG:
                    ReceiverMessagesImageViewHolder vh = (ReceiverMessagesImageViewHolder) holder;
                    vh.binding.imgPhoto.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (eventListener != null) {
                                eventListener.onImageClickListener(position);
                            }

                        }
                    });
                    Utils.setImageforChat(context, datum.file, vh.binding.imgPhoto, 0);
                    vh.binding.tvMsgTimeLeft.setText(Utils.getChatTimeFormat(datum.created));
                    break;

                case VIEW_SENDER:
                    SenderMessagesViewHolder vholder1 = (SenderMessagesViewHolder) holder;
                    // A text row shows only the message and its formatted creation time.
                    vholder1.binding.tvMsgRight.setText(datum.message);
                    vholder1.binding.tvMsgTimeRight.setText(Utils.getChatTimeFormat(datum.created));
                    break;

                case VIEW_RECEIVER:
                    ReceiverMessagesViewHolder vh1 = (ReceiverMessagesViewHolder) holder;
                    vh1.binding.tvMsgLeft.setText(datum.message);
                    vh1.binding.tvMsgTimeLeft.setText(Utils.getChatTimeFormat(datum.created));
                    break;

            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public class SenderMessagesViewHolder extends RecyclerView.ViewHolder {
        ItemChatRightBinding binding;

        public SenderMessagesViewHolder(View itemView) {
            super(itemView);
            binding = DataBindingUtil.bind(itemView);
        }
    }

    public class SenderMessagesImageViewHolder extends RecyclerView.ViewHolder {
        ItemChatRightImgBinding binding;

        public SenderMessagesImageViewHolder(View itemView) {
            super(itemView);
            binding = DataBindingUtil.bind(itemView);
        }
    }

    public class ReceiverMessagesViewHolder extends RecyclerView.ViewHolder {
        ItemChatLeftBinding binding;

        public ReceiverMessagesViewHolder(View itemView) {
            super(itemView);
            binding = DataBindingUtil.bind(itemView);
        }
    }

    public class ReceiverMessagesImageViewHolder extends RecyclerView.ViewHolder {
        ItemChatLeftImgBinding binding;

        public ReceiverMessagesImageViewHolder(View itemView) {
            super(itemView);
            binding = DataBindingUtil.bind(itemView);
        }
    }

    /**
     * Reverses the caller's list in place, so the caller sees its own list reordered. It then
     * replaces all current messages. For example, [a, b, c] is stored as [c, b, a].
     */
    public void addAll(List<MessagesResponse.Datum> list) {
        Collections.reverse(list);

        data.clear();
        data.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Reverses the incoming page in place and appends it after the existing messages, with no
     * duplicate check.
     */
    public void addAllNew(List<MessagesResponse.Datum> list) {
        Collections.reverse(list);

        data.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Skips a message whose id is already present. It does not notify, so the RecyclerView only
     * sees the new row after a later notify call.
     */
    public void add(MessagesResponse.Datum data1) {
        if (!itemExist(data1.id)) {
            data.add(data1);
        }
    }

    /**
     * Linear scan by id. A stored message with a null id throws a NullPointerException here.
     */
    public boolean itemExist(String matchId) {
        for (MessagesResponse.Datum chatItem : data) {
            if (chatItem.id.equals(matchId)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Inserts at the front with no duplicate check. notifyItemInserted(0) lets the list animate
     * only that row.
     */
    public void addItem(MessagesResponse.Datum data1) {
        data.add(0, data1);
        notifyItemInserted(0);
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * The id equals the position, so an item's id changes whenever items are inserted ahead of it.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    public void clear() {
        data.clear();
        notifyDataSetChanged();
    }

    /**
     * Throws IndexOutOfBoundsException for a position outside data.
     */
    public MessagesResponse.Datum getItem(int position) {
        return data.get(position);
    }

    private void showMsgStatus(ImageView imageView, MessagesResponse.Datum messageItem) {
    }

    public void updateMessageStatus(String messageId, int status) {
    }

    /**
     * Same id check as itemExist, done by index.
     */
    public boolean isMessageExist(String messageId) {
        for (int i = 0; i < data.size(); i++) {
            if (data.get(i).id.equals(messageId)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public int getItemViewType(int position) {
        MessagesResponse.Datum messageItem = getItem(position);
        try {
            // senderId is turned into text and compared without regard to case; with no userId
            // every message is a received one.
            if (String.valueOf(data.get(position).senderId).equalsIgnoreCase(userId)) {
                // trim lets padded values such as " image " count as images. A null fileType is
                // a text message.
                if (Utils.nullSafe(messageItem.fileType).trim().equalsIgnoreCase("Image")) {
                    return VIEW_SENDER_IMG;
                } else {
                    return VIEW_SENDER;
                }
            } else {
                if (Utils.nullSafe(messageItem.fileType).trim().equalsIgnoreCase("Image")) {
                    return VIEW_RECEIVER_IMG;
                } else {
                    return VIEW_RECEIVER;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached only when the lookup or comparison throws, for example for a position outside
        // data. 0 is none of the four view types.
        return 0;
    }
}
