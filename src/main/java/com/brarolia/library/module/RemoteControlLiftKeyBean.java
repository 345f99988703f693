/*
 * Carries a number together with an up floor and a down floor as private ints with plain getters
 * and setters; nothing checks the values or how they relate.
 */
package com.brarolia.library.module;

public class RemoteControlLiftKeyBean {
    /**
     * 轿厢控制指令(远程钥匙权限)
     */
    private int number;

    private int downFloor;

    private int upFloor;

    public int getDownFloor() {
        return downFloor;
    }

    public int getNumber() {
        return number;
    }

    public int getUpFloor() {
        return upFloor;
    }

    public void setDownFloor(int downFloor) {
        this.downFloor = downFloor;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public void setUpFloor(int upFloor) {
        this.upFloor = upFloor;
    }
}
