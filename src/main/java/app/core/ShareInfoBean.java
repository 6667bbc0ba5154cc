/*
 * Lombok data holder for share rewards: share counts, reward days and an int received flag. It can
 * be built with a builder or the all-arguments constructor.
 */
package app.core;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;

@Data
@Builder
@AllArgsConstructor
public class ShareInfoBean {
    private long id;
    // 标准分享次数
    private int standardShareTimes;
    // 奖励天数
    private int rewardDays;
    // 是否领取
    private int isReceived;
    // 总分享次数
    private int allShareTimes;
}
