/*
 * An answer that carries only the inherited msgcode and msg.
 */
package com.selnolin.daddywashing_delivery.Model;

public class CommonStringM extends CommonDataM {
}
