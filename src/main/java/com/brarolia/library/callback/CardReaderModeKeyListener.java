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
        if(result == 0) {
            // Runs only when the card-reader key request succeeded; a non-zero result is dropped
            // with no callback, so the caller hears nothing on failure.
            OnEntryCardReaderModeCallback callback = readStep.setTimeStep.calibrateStep.callback;
            // The caller's callback may be null; the chain is still run for its side effects on
            // the lock.
            if(callback!=null) {
                callback.onEntryCardReaderModeCallback(result,msg);
            }
        }
    }
}
