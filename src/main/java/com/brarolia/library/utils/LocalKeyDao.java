/*
 * Declares the key store that LocalKeyDaoImpl implements: emptiness test, clearing, bulk save,
 * listing, delete by key id and lookup by lock MAC.
 */
package com.brarolia.library.utils;

import com.brarolia.library.module.LocalKey;

import java.util.ArrayList;

public interface LocalKeyDao {
    public boolean isEmpty();

    public int clear();

    public void saveKeys(ArrayList<LocalKey> keys);

    public ArrayList<LocalKey> findAll();

    public int deleteByKeyId(String keyId);

    public LocalKey findByLockMac(String lockMac);
}
