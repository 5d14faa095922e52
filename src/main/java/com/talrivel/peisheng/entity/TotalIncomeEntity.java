package com.talrivel.peisheng.entity;

/**
 * The income page: the totals, the settlement state and a page of income, three answers zipped.
 */
public class TotalIncomeEntity {
    private final PublicEntity incomeSum;
    private final PublicEntity settlementState;
    private final InComeListEntity inComeListEntity;

    public TotalIncomeEntity(PublicEntity incomeSum, PublicEntity settlementState, InComeListEntity inComeListEntity) {
        this.incomeSum = incomeSum;
        this.settlementState = settlementState;
        this.inComeListEntity = inComeListEntity;
    }

    public PublicEntity getIncomeSum() {
        return incomeSum;
    }

    public PublicEntity getSettlementState() {
        return settlementState;
    }

    public InComeListEntity getInComeListEntity() {
        return inComeListEntity;
    }
}
