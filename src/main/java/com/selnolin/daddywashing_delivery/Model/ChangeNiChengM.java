/*
 * An answer with no fields beyond CommonDataM's msgcode and msg.
 */
package com.selnolin.daddywashing_delivery.Model;

public class ChangeNiChengM extends CommonDataM {
}
