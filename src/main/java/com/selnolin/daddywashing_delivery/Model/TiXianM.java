/*
 * An answer that carries only the inherited msgcode and msg fields.
 */
package com.selnolin.daddywashing_delivery.Model;

public class TiXianM extends CommonDataM {
}
