/*
 * Builds a help screen of five frequently-asked-question sections, each a ProblemLayout from
 * problem_list. onCreate binds the five layouts, sets the screen title and runs initData. Each
 * section then gets a pair of lists: its questions, and a list of answer lists in the same order.
 * initData has to run before the setAdapterData calls, because they read lists that start out
 * empty.
 */
package com.android.MimiMake.mine;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.android.MimiMake.R;
import com.android.MimiMake.base.BaseNetWorkActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 常见问题列表文件
 */
public class ProBlemListActivity extends BaseNetWorkActivity {
    /**
     * Bound in onCreate once setContentView has inflated problem_list.
     */
    ProblemLayout problem01;
    ProblemLayout problem02;
    ProblemLayout problem03;
    ProblemLayout problem04;
    ProblemLayout problem05;
    /**
     * Question titles, one list per section; each becomes a group row.
     */
    private List<String> list01 = new ArrayList<>();
    private List<String> list02 = new ArrayList<>();
    private List<String> list03 = new ArrayList<>();
    private List<String> list04 = new ArrayList<>();
    private List<String> list05 = new ArrayList<>();
    /**
     * Answers per section, matched by index to the question list of the same number. Each inner
     * list is the child rows under that question.
     */
    private List<List<String>> childList01 = new ArrayList<>();
    private List<List<String>> childList02 = new ArrayList<>();
    private List<List<String>> childList03 = new ArrayList<>();
    private List<List<String>> childList04 = new ArrayList<>();
    private List<List<String>> childList05 = new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.problem_list);
        // findViewById only works after setContentView; called earlier it would find nothing and
        // the setAdapterData calls would fail.
        problem01=findViewById(R.id.problem_01);
        problem02=findViewById(R.id.problem_02);
        problem03=findViewById(R.id.problem_03);
        problem04=findViewById(R.id.problem_04);
        problem05=findViewById(R.id.problem_05);
        initTitleBar("常见问题");
        // Fills every list before it is handed to a layout. setAdapterData builds each adapter
        // from these lists.
        initData();
        problem01.setAdapterData(list01, childList01);
        problem02.setAdapterData(list02, childList02);
        problem03.setAdapterData(list03, childList03);
        problem04.setAdapterData(list04, childList04);
        problem05.setAdapterData(list05, childList05);
    }

    /**
     * Only appends to the lists, so a second call would duplicate every question and answer in
     * each section.
     */
    private void initData() {
        list01.add("参与某些任务为什么没有得到奖励？");
        list01.add("截图任务审核时间？");
        list01.add("任务更新时间？");
        list01.add("为什么有的应用别人有我却没有？");

        // Each question gets its own one-element list, so it expands to a single child row.
        // Multi-part answers are kept in one string split by newlines.
        List<String> answerTrial = new ArrayList<>();
        List<String> answerReviewTime = new ArrayList<>();
        List<String> answerUpdateTime = new ArrayList<>();
        List<String> answerOtherApps = new ArrayList<>();
        // Joins four numbered reasons with line breaks into a single string, so the child row
        // shows four lines instead of four rows.
        answerTrial.add(new StringBuffer()
                .append("1、曾经安装过试玩过该游戏/应用")
                .append("\n")
                .append("2、未严格按照任务要求来做")
                .append("\n")
                .append("3、网络状态不稳定，建议多玩几次或重新登录")
                .append("\n")
                .append("4、该任务为截图任务，需等待审核")
                .toString());
        answerReviewTime.add("截图任务一般在“2～4日”内审核完毕，如遇节假日则顺延至工作日内审核");
        answerUpdateTime.add("每天不定时更新任务，一般下午4点上新的任务比较多");
        answerOtherApps.add("1、已试玩此任务\n2、任务未分配到你");

        // These adds must follow the order of list01: trial reasons for question 0, review time
        // for 1, update time for 2, other apps for 3.
        childList01.add(answerTrial);
        childList01.add(answerReviewTime);
        childList01.add(answerUpdateTime);
        childList01.add(answerOtherApps);

        list02.add("如何才能成功提现？");
        list02.add("打款时间？");
        list02.add("如果提现失败，会退还金额吗？");

        List<String> answerWithdrawCondition = new ArrayList<>();
        List<String> answerWithdrawTime = new ArrayList<>();
        List<String> answerWithdrawFee = new ArrayList<>();
        List<String> answerWithdrawFailure = new ArrayList<>();
        answerWithdrawCondition.add("支付宝提现成功的前提必须是已经进行实名认证了。微信提现成功的前提是微信已经绑定银行卡。绑定微信号及手机号。");
        answerWithdrawTime.add("微信提现：17:00之前的订单当天打款，17:00之后的提现订单隔天打款\n" +
                "支付宝提现：当天提现，隔天打款充值\n" +
                "注意：如遇周末及节假日，以上提现申请都将延迟至工作日。");
        answerWithdrawFee.add("由于每笔提现支付宝官方都会扣除1元的手续费，所以亲们提现时需要多支付1元哦！\n" +
                "例如：提现10元，支付宝需扣除手续费，则收取11元。");
        answerWithdrawFailure.add("提现失败通常分为两种状态：\n" +
                "1、订单取消，会退还兑换所需金额到您的账户(注意查看提现记录和收支明细)\n" +
                "2、订单作废，不退还金额(订单作废均因用户在使用过程中产生了作弊行为导致)");

        // Three answers in the order of list02's three questions: withdrawal conditions, payout
        // time, failed withdrawal.
        childList02.add(answerWithdrawCondition);
        childList02.add(answerWithdrawTime);
        childList02.add(answerWithdrawFailure);

        list03.add("邀请时没收到奖励？");
        list03.add("邀请收入规则？");
        List<String> answerInviteNoReward = new ArrayList<>();
        List<String> answerInviteIncome = new ArrayList<>();
        answerInviteNoReward.add("1、好友下载未做任何任务\n2、好友使用的手机曾经安装过赚宝\n3、下载安装后未填写你的专属邀请码\n4、当前网络传输不稳定，有所延迟，请耐心等待");
        answerInviteIncome.add("师徒邀请分成只有试玩任务和高额任务，师徒邀请分成=徒弟完成任务奖励金额的20%+徒孙完成任务奖励金额的10%");
        // Order matches list03: missing invite reward first, then income rule.
        childList03.add(answerInviteNoReward);
        childList03.add(answerInviteIncome);

        list04.add("为什么登录账号时提示被锁定？");
        list04.add("怎样算作弊？");
        List<String> answerLocked = new ArrayList<>();
        List<String> answerCheating = new ArrayList<>();
        answerLocked.add("账号锁定皆因作弊导致，永久封号，无法解锁。");
        answerCheating.add("通过不正常的行为获取奖励，其中包括不仅限于：\n" +
                "1、多个手机：兑换时，一个提现账号只允许一个手机；\n" +
                "2、刷机：通过还原手机信息，以重复获取奖励\n" +
                "3、使用共享付费任务账号：使用别人提供的已购买账号的信息进行截图任务获取奖励。\n" +
                "4、通过刷机邀请作弊。");
        // Order matches list04: locked account, then what counts as cheating.
        childList04.add(answerLocked);
        childList04.add(answerCheating);

        // A section with a single question whose single answer has three lines.
        list05.add("为什么赚宝ID会改变？");
        List<String> answerAccountId = new ArrayList<>();
        answerAccountId.add("1.赚宝ID是绑定您手机信息，刷机或恢复出厂设置（赚宝系统升级除外），会导致手机信息重置使赚宝ID改变。\n" +
                "2.赚宝支持更换新手机设备，可联系在线客服处理。\n" +
                "注意：恢复出厂设置或刷机将视为作弊处理！");
        childList05.add(answerAccountId);
    }
}
