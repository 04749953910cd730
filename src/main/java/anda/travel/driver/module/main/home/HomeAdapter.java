/*
 * Lists home-page system messages, starting from an empty list and binding each entity's title and
 * content into item_home_message.
 */
package anda.travel.driver.module.main.home;

import anda.travel.adapter.SuperAdapter;
import anda.travel.adapter.internal.SuperViewHolder;
import anda.travel.driver.R;
import anda.travel.driver.data.entity.AndaMessageEntity;

import android.content.Context;
import android.text.TextUtils;

import java.util.ArrayList;

/**
 * 首页的系统消息列表
 */
public class HomeAdapter extends SuperAdapter<AndaMessageEntity> {

    public HomeAdapter(Context context) {
        super(context, new ArrayList<AndaMessageEntity>(), R.layout.item_home_message);
    }

    @Override
    public void onBind(SuperViewHolder holder, int viewType, int layoutPosition, AndaMessageEntity item) {
        holder.setText(R.id.tv_title, item.getTitle())
                .setText(R.id.tv_content, item.getContent());
    }

    /**
     * Replaces the shown message that has the same uuid, or adds it at the top.
     */
    public void updateItem(AndaMessageEntity message) {
        // A linear scan by uuid finds the message to replace, and a replaced message keeps its
        // position. TextUtils.equals treats two null uuids as equal, so a message without a uuid
        // replaces the first shown message that also lacks one. New messages go to index 0: [A, B]
        // receiving C becomes [C, A, B].
        for (int i = 0; i < data.size(); i++) {
            if (TextUtils.equals(data.get(i).getUuid(), message.getUuid())) {
                data.set(i, message);
                notifyDataSetChanged();
                return;
            }
        }
        data.add(0, message);
        notifyDataSetChanged();
    }
}
