/*
 * Last link of the card-reader-mode chain. It walks back through ReadCardModeKeyStep, SetTimeStep
 * and CalibrateTimeStep to find the caller's callback.
 */
package com.brarolia.library.callback;

import com.brarolia.library.api.OnEntryCardReaderModeCallback;
import com.brarolia.library.api.OnGetCardReaderModeKeyCallback;

class CardReaderModeKeyListener implements OnGetCardReaderModeKeyCallback {
    ReadCardModeKeyStep readStep;
    CardReaderModeKeyListener(ReadCardModeKeyStep readStep) {
        this.readStep = readStep;
    }
    @Override
    public void onGetCardReaderModeKeyCallback(int result, String msg) {
        // The card-reader key request's result, success or failure, is passed to the caller.
        OnEntryCardReaderModeCallback callback = readStep.setTimeStep.calibrateStep.callback;
        // If no callback was given, the result is dropped without any log.
        if(callback!=null) {
            callback.onEntryCardReaderModeCallback(result,msg);
        }
    }
}
