// Stand-in for the 5rocks action listener (an ad service, not rebuilt).
package io.fiverocks.android;

public interface ActionRequestListener {
	void onPurchaseRequest(String campaignId, String productId);
	void onRewardRequest(String id, String name, int quantity, String token);
}
