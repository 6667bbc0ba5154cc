/*
 * Holds sign-in task state and its reward rules as plain data; Lombok generates accessors, equals,
 * hashCode, toString, a builder and an all-arguments constructor for the outer class and each
 * nested reward class.
 */
package app.core;

import java.util.List;

@lombok.Data
@lombok.Builder
@lombok.AllArgsConstructor
@lombok.ToString
public final class TaskInfo {

    /**
     * 今日是否签到
     */
    private int isTodaySignIn;

    /**
     * 本周连续签到天数
     */
    private int weekSignInCount;

    /**
     * 累计签到天数
     */
    private int allSignInCount;

    /**
     * 累计分享天数
     */
    private int allShareCount;

    /**
     * 连续签到天数 奖励规则
     */
    private List<WeekReward> weekRewardList;

    /**
     * 累计签到达标 奖励规则
     */
    private List<AccumulateSignInReward> accumulateSignInRewardList;

    /**
     * 累计分享达标 奖励规则
     */
    private List<AccumulateShareReward> accumulateShareRewardList;

    @lombok.Data
    @lombok.Builder
    @lombok.AllArgsConstructor
    @lombok.ToString
    public static final class WeekReward {

        /**
         * 连续签到周
         */
        private int weekNumber;

        /**
         * 奖励
         */
        private double reward;

    }

    /**
     * Each entry has its own id and isReceived flag, so claim status is kept per threshold rather
     * than on TaskInfo.
     */
    @lombok.Data
    @lombok.Builder
    @lombok.AllArgsConstructor
    @lombok.ToString
    public static final class AccumulateSignInReward {

        /**
         * 奖励id
         */
        private long id;

        /**
         * 签到天数
         */
        private int standardDays;

        /**
         * 奖励天数
         */
        private int rewardDays;

        /**
         * 是否领取
         */
        private int isReceived;
    }

    /**
     * Mirrors AccumulateSignInReward with a share-count threshold in place of a day threshold.
     */
    @lombok.Data
    @lombok.Builder
    @lombok.AllArgsConstructor
    @lombok.ToString
    public static final class AccumulateShareReward {

        /**
         * 奖励id
         */
        private long id;

        /**
         * 分享次数
         */
        private int standardShareTimes;

        /**
         * 奖励天数
         */
        private int rewardDays;

        /**
         * 是否领取
         */
        private int isReceived;

    }

}
