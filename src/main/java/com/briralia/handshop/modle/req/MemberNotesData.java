/*
 * Request body that pairs one member's id with the memo text for that member; both values are set
 * only by the constructor.
 */
package com.briralia.handshop.modle.req;

/**
 * A note on a member.
 */
public class MemberNotesData {
    private long memberId;
    private String memo;

    public long getMemberId() {
        return memberId;
    }

    public String getMemo() {
        return memo;
    }

    public MemberNotesData(long memberId, String memo) {
        this.memberId = memberId;
        this.memo = memo;
    }
}
