/*
 * Screen contract for showing a list of card senders, plus its context.
 */
package com.syvevan.admin.di.component;

import android.content.Context;

import com.syvevan.admin.bean.CardSender;

import java.util.List;

public interface CardSenderView {
    void showCardSenders(List<CardSender> items);
    Context getContext();
}
