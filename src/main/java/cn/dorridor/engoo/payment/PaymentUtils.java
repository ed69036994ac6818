/*
 * An empty final class with no members.
 */
package cn.dorridor.engoo.payment;

public final class PaymentUtils {
}
