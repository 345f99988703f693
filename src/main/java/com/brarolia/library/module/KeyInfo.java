/*
 * Holds a key code and an int result for it in two private fields with plain getters and setters.
 */
package com.brarolia.library.module;

public class KeyInfo {
    private int keyCode;//钥匙编码

    private int keyProperty;//操作结果

    public int getKeyCode() {
        return keyCode;
    }

    public int getKeyProperty() {
        return keyProperty;
    }

    public void setKeyCode(int keyCode) {
        this.keyCode = keyCode;
    }

    public void setKeyProperty(int keyProperty) {
        this.keyProperty = keyProperty;
    }
}
