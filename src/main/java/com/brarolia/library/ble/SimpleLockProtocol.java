/*
 * Adds nothing: every behaviour is inherited unchanged from BleLockController.
 */
package com.brarolia.library.ble;

public class SimpleLockProtocol extends BleLockController {

}
