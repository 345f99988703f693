package com.syvevan.admin.bean.data;

import com.syvevan.admin.bean.Lock;

/**
 * Wraps the lock that a replace_lock request produced, under the JSON key lock.
 */
public class DataLock {

    /**
     * The field name is the JSON key; null when the key is absent.
     */
    private Lock lock;

    public Lock getLock() {
        return lock;
    }
}
