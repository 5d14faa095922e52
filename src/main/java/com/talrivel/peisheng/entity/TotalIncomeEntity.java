package com.talrivel.peisheng.entity;

/**
 * The income page: the totals, the settlement state and a page of income, three answers zipped.
 */
public class TotalIncomeEntity {
    private final PublicEntity publicEntity_1;
    private final PublicEntity publicEntity_2;
    private final InComeListEntity inComeListEntity;

    public TotalIncomeEntity(PublicEntity publicEntity_1, PublicEntity publicEntity_2, InComeListEntity inComeListEntity) {
        this.publicEntity_1 = publicEntity_1;
        this.publicEntity_2 = publicEntity_2;
        this.inComeListEntity = inComeListEntity;
    }

    public PublicEntity getPublicEntity_1() {
        return publicEntity_1;
    }

    public PublicEntity getPublicEntity_2() {
        return publicEntity_2;
    }

    public InComeListEntity getInComeListEntity() {
        return inComeListEntity;
    }
}
