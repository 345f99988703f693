/*
 * Wraps the card sender list, which Gson reads from the "card_sender_list" array.
 */
package com.syvevan.admin.bean.data;

import com.google.gson.annotations.SerializedName;
import com.syvevan.admin.bean.CardSender;

import java.util.List;

public class DataCardSenderList {

    /**
     * No paging data travels with it, and the field stays null when the key is absent.
     */
    @SerializedName("card_sender_list")
    private List<CardSender> cardSenderList;

    public List<CardSender> getCardSenderList() {
        return cardSenderList;
    }

    public void setCardSenderList(List<CardSender> cardSenderList) {
        this.cardSenderList = cardSenderList;
    }
}
