package com.quavitec.videostatus.watchv.EarnAllModel;

/**
 * Element type of the recent payment list; it holds no fields.
 */
public class RecentPaymentDetails {
}
