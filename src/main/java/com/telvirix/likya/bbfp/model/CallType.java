/*
 * Maps each operation type to its numeric operation code, so Refill yields 164 and Unsubscription
 * 461.
 */
package com.telvirix.likya.bbfp.model;

public enum CallType
{
	Refill(164),
	Modify_Email(166),
	Modify_Password(167),
	Debit(177),
	VolumeConsumption(189),
	Account_Interrogation(403),
	DailyActivationFee(410),
	CancellationFee(411),
	OneShotFee(412),
	SubscriptionRenewal(413),
	OperatorDeposit(451),
	LifeCycle_Operation(453),
	Subscription(460),
	Unsubscription(461);

    private final Integer type;

    CallType(Integer type)
    {
         this.type = type;
    }

    /**
     * Unboxes the stored Integer; no method here maps a code back to its constant.
     */
    public int getOperationCode()
    {
         return type.intValue();
    }
}
