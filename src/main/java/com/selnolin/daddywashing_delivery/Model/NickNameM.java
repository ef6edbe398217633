/*
 * Nickname change answer that carries only CommonDataM's msgcode and msg.
 */
package com.selnolin.daddywashing_delivery.Model;

public class NickNameM extends CommonDataM {
}
