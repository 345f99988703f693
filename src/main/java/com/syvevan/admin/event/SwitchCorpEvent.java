package com.syvevan.admin.event;

/**
 * Posted once the current corp has been switched; ZkApplication already holds the new corp's id
 * and name when it arrives.
 */
public class SwitchCorpEvent {
}
