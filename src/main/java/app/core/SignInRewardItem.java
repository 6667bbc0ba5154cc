/*
 * Plain Lombok value for one reward row. @Data gives accessors, equals and hashCode, @Builder a
 * builder, and @AllArgsConstructor the full constructor.
 */
package app.core;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;

/**
 * One cumulative sign-in reward row, with the user's totals the row compares against.
 */
@Data
@Builder
@AllArgsConstructor
public class SignInRewardItem {
    private Long id;
    // 标准签到天数
    private int standardDays;
    // 奖励天数
    private int rewardDays;
    // 是否领取
    private int isReceived;
    // 总签到天数
    private int allSignInDays;
    // 今日是否签到
    private int isTodaySignIn;
}
