package com.dratetor.router.model;

/**
 * A pay result. The channel reports no purchase details, so it carries none.
 */
public class PurchaseInfo {
}
