/*
 * Checks buying through the Store stub: a purchase is granted only when the stub answers paid and
 * billing is running, and it makes the game ads-free, even after a restart, and tells Unity once.
 */
package com.qualatia.gunsimulator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.doodlemobile.gamecenter.billing.Store;

import java.util.Collections;

import org.junit.After;
import org.junit.Test;

public class BillingTest extends AppTest {

	@After
	public void storeAnswersUnpaidAgain() {
		// The paid flag is static, so it is reset here or it would carry into the next test.
		Store.setAnswersPaid(false);
	}

	@Test
	public void aPaidPackMakesTheGameAdsFreeAndTellsUnity() {
		MainActivity activity = start();
		Store.setAnswersPaid(true);
		activity.internalBuy(1);
		idle();
		assertTrue(activity.internalIsAdsFree());
		assertEquals(Collections.singletonList("Platform.OnPurchaseSuccess(money_1)"), logs("Unity"));
		controller.destroy();
		assertTrue(start().internalIsAdsFree());
	}

	@Test
	public void nothingIsGrantedUnpaidOrWhileBillingIsEnded() {
		MainActivity activity = start();
		activity.internalBuy(1);
		idle();
		assertFalse(activity.internalIsAdsFree());

		Store.setAnswersPaid(true);
		// With billing ended the stub refuses even a paid purchase; creating it again lets the
		// same purchase through.
		activity.internalEndBilling();
		activity.internalBuy(1);
		idle();
		assertFalse(activity.internalIsAdsFree());
		activity.internalCreateBilling();
		activity.internalBuy(1);
		idle();
		assertTrue(activity.internalIsAdsFree());
	}
}
