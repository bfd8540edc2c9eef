/*
 * Holds one shared set of player session state: connection times and the day gap between them, the
 * current game selection, shop flags and counters, an experience-boost timer, a reward-box timer
 * and two boss ticket counts. The timer methods read the current game time from MainTime and ask
 * each CountDown whether it has finished. getSize, save and load share a versioned layout. A
 * file-type byte comes first, then fields in a fixed order, and each type from 2 to 10 writes the
 * previous type's fields plus more at the end. The three switches must change together, field by
 * field. init resets values in place, while destroy releases everything and drops the instance so
 * the next getInstance builds a new one.
 */
package com.alrevio.aceoftennis.data;

import com.solmerex.base.ByteQueue;
import com.solmerex.cipher.data.CInt;

import tools.CountDown;
import tools.Debug;
import tools.SysTime;

public class MainData {
    private final String LOG_TAG = "MainData";

    /**
     * Created on first getInstance and set back to null by destroy.
     */
    private static MainData instatance = null;

    /**
     * Filled by setConnectTime and by load, and it is the only timestamp written by save.
     */
    private long nConnectTime;
    /**
     * Neither save nor load touches this value. A value of 0 means no earlier connection is known,
     * and the day-gap methods treat that as a gap of one day.
     */
    private long nPrevConnectTime;
    private int nDiffDays;									// 이전 접속일 기준 날짜 차이

    private boolean bAutoPlay;								// 자동플레이 중
    private byte byGameType;								// 현재 플레이 중인 게임 타입
    private byte byStageIndex;								// 설정된 스테이지
    private byte byGameIndex;								// 설정된 게임
    private byte byPlayerCount;								// 보스게임에 들어가는 플레이어 카운트
    private boolean bStartPlay;								// 게임 플레이 시작
    private boolean bBuyGoldBar;							// 금막대 기능 살 수 있음
    private byte byStarPoint;								// 아이템별 별 사용하기
    private boolean b90Sale;								// 90% 할인 구매 하기
    private int iWorldTourLoseCount;						// 메일 팝업이 발생 할 세계 일주 결승 패배 카운트
    private int iBuyCount;									// 갬블 상점에서 구매한 횟수
    private MainTime mMainTime;								// 메인 시간
    private CountDown mExpupLimitTime;						// 경험치 상승 제한 시간
    private CountDown mRewardBoxTime;						// 보상상자 제한 시간 카운트 다운
    private boolean bRewardBoxFinish;						// 보상 상자 받기 종료 여부
    private boolean bPrevRewardBoxFinish;					// 보상 상자 받기 이전 상태
    private int iRewardBoxRecvCount;						// 보상 상자 받기 카운트
    private int iUpdateVersion;								// 리소스 업데이트 버전
    private boolean bUpdateReward;							// 리소스 업데이트에 대한 보상 가능여부
    private CInt iBossTicketCount;							// 보스 티켓 카운트
    private CInt iBossContinueTicketCount;					// 보스 컨티뉴 티켓 카운트
    private int iBuy50SaleCount;							// 50% 할인 구매 횟수

    /**
     * 1 * 60 * 60 * 1000 = 3,600,000 ms. The constructor starts the reward-box CountDown with it.
     */
    public final static long REWARDTIME = 1 * 60 * 60 * 1000;	// 1시간(밀리 세컨드 단위로 변환)

    /**
     * Both finish flags start true, so isJustArrivedRewardBox stays false until calRewardBoxTime
     * has seen the box unfinished at least once.
     */
    private MainData() {
        mExpupLimitTime = new CountDown(0);
        mRewardBoxTime = new CountDown(REWARDTIME);
        bRewardBoxFinish = true;
        bPrevRewardBoxFinish = true;
        mMainTime = MainTime.getInstance();
        iBossTicketCount = new CInt();
        iBossContinueTicketCount = new CInt();
    }

    /**
     * After this, both timers and both ticket holders are null. The null-guarded methods then do
     * nothing, and the ticket getters return 0.
     */
    private void release() {
        if (mExpupLimitTime != null) {
            mExpupLimitTime.release();
            mExpupLimitTime = null;
        }

        if (mRewardBoxTime != null) {
            mRewardBoxTime.release();
            mRewardBoxTime = null;
        }

        mMainTime = null;

        if (iBossTicketCount != null) {
            iBossTicketCount.release();
            iBossTicketCount = null;
        }

        if (iBossContinueTicketCount != null) {
            iBossContinueTicketCount.release();
            iBossContinueTicketCount = null;
        }
    }

    /**
     * The instance is built lazily on first use and then reused by every caller until destroy.
     */
    public static MainData getInstance() {
        if (instatance == null)
            instatance = new MainData();

        return instatance;
    }

    /**
     * Releases the owned objects before clearing the static reference, so an object already held
     * by a caller is left with null timers.
     */
    public void destroy() {
        release();
        instatance = null;
    }

    /**
     * Resets saved and counter state but keeps bAutoPlay, game type, stage, game index and player
     * count. The timers are only reset if they still exist, while the ticket holders are rebuilt
     * if release cleared them.
     */
    public void init() {
        nConnectTime = 0;
        nPrevConnectTime = 0;
        nDiffDays = 0;
        bStartPlay = false;
        bBuyGoldBar = false;
        byStarPoint = 0;
        b90Sale = false;
        iWorldTourLoseCount = 0;
        iBuyCount = 0;
        iBuy50SaleCount = 0;
        if (mExpupLimitTime != null)
            mExpupLimitTime.set(0);

        if (mRewardBoxTime != null) {
            mRewardBoxTime.set(0);
        }
        iRewardBoxRecvCount = 0;
        bUpdateReward = false;
        iUpdateVersion = 0;

        // A null holder is rebuilt rather than skipped, so the ticket counts can be used again
        // after release without a new instance.
        if (iBossTicketCount == null)
            iBossTicketCount = new CInt();
        else
            iBossTicketCount.set(0);

        if (iBossContinueTicketCount == null)
            iBossContinueTicketCount = new CInt();
        else
            iBossContinueTicketCount.set(0);
    }

    public void setConnectTime(long time) {
        this.nConnectTime = time;
    }

    public void setPreConnectTime(long time) {
        this.nPrevConnectTime = time;
    }

    /**
     * setConnectTime and setPreConnectTime must both be called first. With no previous time (0),
     * the gap is forced to 1, so a first connection counts as a new day. Otherwise
     * SysTime.getDiffDays compares the two stored times.
     */
    public void setDiffDays() {
        if (nPrevConnectTime == 0) {
            nDiffDays = 1;
        } else {
            nDiffDays = SysTime.getDiffDays(nPrevConnectTime, nConnectTime);
        }
        Debug.Log(LOG_TAG, "nPrevConnectTime = " + nPrevConnectTime + ", nDiffDays = " + nDiffDays);
    }

    /**
     * Same rule as setDiffDays, applied to the given times without storing the result. For
     * example, prev_time 0 returns 1 whatever now_time is.
     */
    public int getDiffDays(long prev_time, long now_time) {
        if (prev_time == 0) {
            return 1;
        } else {
            return SysTime.getDiffDays(prev_time, now_time);
        }
    }

    public long getConnectTime() {
        return nConnectTime;
    }

    public long getPrevConnectTime() {
        return nPrevConnectTime;
    }

    public int getDiffDays() {
        return nDiffDays;
    }

    /**
     * True only when SysTime.getDate of the stored connect time returns 7. The overload below
     * applies the same test to a given time.
     */
    public boolean isResetDay() {
        return (SysTime.getDate(nConnectTime) == 7);
    }

    public boolean isResetDay(long now_time) {
        return (SysTime.getDate(now_time) == 7);
    }

    public void setAutoPlay(boolean auto) {
        this.bAutoPlay = auto;
    }

    public boolean isAutoPlay() {
        return bAutoPlay;
    }

    /**
     * The value is narrowed to a byte, so inputs outside -128..127 wrap. For example, 200 is
     * stored and returned as -56. The stage, game index and player count setters below narrow the
     * same way.
     */
    public void setGameType(int type) {
        this.byGameType = (byte) type;
    }

    public int getGameType() {
        return byGameType;
    }

    public void setStageIndex(int stage) {
        this.byStageIndex = (byte) stage;
    }

    public int getStageIndex() {
        return byStageIndex;
    }

    public void setGameIndex(int game) {
        this.byGameIndex = (byte) game;
    }

    public int getGameIndex() {
        return byGameIndex;
    }

    public void setPlayerCount(int count) {
        this.byPlayerCount = (byte) count;
    }

    public int getPlayerCount() {
        return byPlayerCount;
    }

    public void setStartPlay(boolean start) {
        this.bStartPlay = start;
    }

    public boolean isStartPlay() {
        return bStartPlay;
    }

    public void setBuyGoldBar(boolean buy) {
        this.bBuyGoldBar = buy;
    }

    public boolean isBuyGoldBar() {
        return bBuyGoldBar;
    }

    /**
     * Unlike the other selection setters, this takes and returns a byte directly, with no
     * narrowing.
     */
    public void setStarPoint(byte set) {
        this.byStarPoint = set;
    }

    public byte getStarPoint() {
        return byStarPoint;
    }

    public void set90Sale(boolean set) {
        this.b90Sale = set;
    }

    public boolean is90Sale() {
        return b90Sale;
    }

    /**
     * These counters only ever go up here. Only init, or load of a layout that holds them, sets
     * them back.
     */
    public void addWorldTourLoseCount() {
        ++iWorldTourLoseCount;
    }

    public int getWorldTourLoseCount() {
        return iWorldTourLoseCount;
    }

    public void addBuyCount() {
        ++iBuyCount;
    }

    public int getBuyCount() {
        return iBuyCount;
    }

    public void addBuy50SaleCount() {
        ++iBuy50SaleCount;
    }

    public int getBuy50SaleCount() {
        return iBuy50SaleCount;
    }

    /**
     * Takes an absolute game time as the new end. addExpUpLimitTime passes now plus a duration.
     */
    public void setExpUpLimitTime(long time) {
        if (mExpupLimitTime != null)
            mExpupLimitTime.setTime(time);
    }

    /**
     * A finished timer restarts from now, while a running one is extended. For example, with
     * now_time 1,000 and time 500, a finished timer gets setTime(1,500), and a running one gets
     * addTime(500).
     */
    public void addExpUpLimitTime(long time) {
        if (mExpupLimitTime != null) {
            long now_time = mMainTime.getGameTime().getTime();
            if (mExpupLimitTime.isFinishTime(now_time))
                setExpUpLimitTime(now_time + time);
            else
                mExpupLimitTime.addTime(time);
        }
    }

    /**
     * Reports finished (true) when the timer has been released, so callers then act as if no boost
     * is running.
     */
    public boolean isFinishLimitTime() {
        boolean bFinish = true;
        if (mExpupLimitTime != null) {
            long now_time = mMainTime.getGameTime().getTime();
            bFinish = mExpupLimitTime.isFinishTime(now_time);
        }

        return bFinish;
    }

    /**
     * Passes the current game time to CountDown.set only while the timer has not finished. Once it
     * has finished, the timer is left as it is.
     */
    public void calExpUpLimitTime() {
        long now_time = mMainTime.getGameTime().getTime();
        if (mExpupLimitTime != null) {
            if (!mExpupLimitTime.isFinishTime(now_time)) {
                mExpupLimitTime.set(now_time);
            }
        }
    }

    public CountDown getExpupLimitTime() {
        return mExpupLimitTime;
    }

    public void setUpdateReward(boolean state) {
        this.bUpdateReward = state;
    }

    public boolean getUpdateReward() {
        return bUpdateReward;
    }

    /**
     * Unlike setExpUpLimitTime, this takes a duration and adds the current game time to it before
     * storing it.
     */
    public void setRewardBoxTime(long time) {
        if (mRewardBoxTime != null) {
            long now_time = mMainTime.getGameTime().getTime();
            mRewardBoxTime.setTime(now_time + time);
        }
    }

    /**
     * Returns what CountDown.getTime reports for the current game time, or 0 once the timer has
     * been released.
     */
    public long getRewardBoxArriveTime() {
        long rest_time = 0;
        if (mRewardBoxTime != null) {
            long now_time = mMainTime.getGameTime().getTime();
            rest_time = mRewardBoxTime.getTime(now_time);
        }

        return rest_time;
    }

    /**
     * Returns the flag cached by the last calRewardBoxTime, not a fresh check against the clock.
     */
    public boolean isFinishRewardBoxTime() {
        return bRewardBoxFinish;
    }

    /**
     * The previous flag must be saved before the new one is computed. isJustArrivedRewardBox
     * compares the two, so it is true only for the one call where the box changes from unfinished
     * to finished. For example, false then true gives true, and the next call, true and true,
     * gives false.
     */
    public void calRewardBoxTime() {
        long now_time = mMainTime.getGameTime().getTime();
        if (mRewardBoxTime != null) {
            // 종료 체크전 이전 상태 저장
            bPrevRewardBoxFinish = bRewardBoxFinish;

            // 종료 여부 체크
            bRewardBoxFinish = mRewardBoxTime.isFinishTime(now_time);
            // While unfinished, the current game time is passed to CountDown.set. A finished timer
            // is left as it is until setRewardBoxTime arms it again.
            if (!bRewardBoxFinish) {
                mRewardBoxTime.set(now_time);
            }
        }
    }

    public CountDown getRewardBoxTime() {
        return mRewardBoxTime;
    }

    // 이전에는 보상 상자 받기가 끝나지 않았는데 현재 끝났으면 true return
    public boolean isJustArrivedRewardBox() {
        return (!bPrevRewardBoxFinish && bRewardBoxFinish);
    }

    public void addRewardBoxRecvCount() {
        ++iRewardBoxRecvCount;
    }

    public int getRewardBoxRecvCount() {
        return iRewardBoxRecvCount;
    }

    public void setUpdateVersion(int version) {
        this.iUpdateVersion = version;
    }

    public int getUpdateVersion() {
        return iUpdateVersion;
    }

    public void setBossTicketCount(int count) {
        if (iBossTicketCount != null)
            iBossTicketCount.set(count);
    }

    /**
     * Applies count through CInt.cal, then clamps any negative result to 0, so the stored count
     * never stays below zero. The continue-ticket version below follows the same rule.
     */
    public void addBossTicketCount(int count) {
        if (iBossTicketCount != null) {
            iBossTicketCount.cal(count);

            if (getBossTicketCount() < 0)
                setBossTicketCount(0);
        }
    }

    public int getBossTicketCount() {
        // Returns 0 instead of failing when the holder has been released.
        return iBossTicketCount != null ? iBossTicketCount.get() : 0;
    }

    public void setBossContinueTicketCount(int count) {
        if (iBossContinueTicketCount != null)
            iBossContinueTicketCount.set(count);
    }

    public void addBossContinueTicketCount(int count) {
        if (iBossContinueTicketCount != null) {
            iBossContinueTicketCount.cal(count);

            if (getBossContinueTicketCount() < 0)
                setBossContinueTicketCount(0);
        }
    }

    public int getBossContinueTicketCount() {
        return iBossContinueTicketCount != null ? iBossContinueTicketCount.get() : 0;
    }

    /**
     * Returns the byte length of the layout for file_type, counting the leading type byte. Each
     * constant must match what save writes for that type. Unknown types give just 1.
     */
    public int getSize(byte file_type) {
        int size = 0;

        size += Byte.BYTES;

        switch (file_type) {
            case 1:
                size += 8;
                // case 2 로 이어짐
            case 2:
                size += 8;
                size += 4;
                break;
            case 3:
                size += 8;
                size += 5;
                break;
            case 4:
                size += 8;
                size += 11;
                break;
            case 5:
                size += 8;
                size += 19;
                break;
            case 6:
                size += 8;
                size += 20;
                break;
            // Types 7 to 10 share a base size, and each higher type adds what it appends in save.
            // For example, type 7 gives 1 + 8 + 36 = 45, and type 10 gives 1 + 8 + 36 + 4 + 8 + 4
            // = 61.
            case 7:
            case 8:
            case 9:
            case 10:
                size += 8;
                size += 36;
                if (file_type >= 8)
                    size += 4;
                if (file_type >= 9)
                    size += 8;
                if (file_type >= 10)
                    size += 4;
                break;
        }

        return size;
    }

    /**
     * Writes the type byte, then that type's fields in order, and returns the same queue. An
     * unknown type writes only the type byte.
     */
    public ByteQueue save(ByteQueue queue, byte file_type) {
        if (queue != null) {
            queue.Add(file_type);

            // Each case repeats the previous type's fields in the same order and appends new ones
            // at the end. Type 8 adds iUpdateVersion, 9 adds the two ticket counts, and 10 adds
            // iBuy50SaleCount.
            switch (file_type) {
                case 10:
                    queue.Add(nConnectTime);
                    queue.Add(byGameType);
                    queue.Add(byStageIndex);
                    queue.Add(byGameIndex);
                    queue.Add(bStartPlay);
                    queue.Add(bBuyGoldBar);
                    queue.Add(byStarPoint);
                    queue.Add(b90Sale);
                    queue.Add(iWorldTourLoseCount);
                    // The CountDown writes its own fields at this position. load calls the
                    // matching CountDown.load at the same position.
                    if (mExpupLimitTime != null)
                        mExpupLimitTime.save(queue);
                    queue.Add(bUpdateReward);
                    queue.Add(iBuyCount);
                    if (mRewardBoxTime != null)
                        mRewardBoxTime.save(queue);

                    queue.Add(iRewardBoxRecvCount);
                    queue.Add(iUpdateVersion);
                    // The ticket counts are written as plain ints taken from their CInt holders
                    // and restored through set on load.
                    queue.Add(iBossTicketCount.get());
                    queue.Add(iBossContinueTicketCount.get());
                    queue.Add(iBuy50SaleCount);
                    break;
                case 9:
                    queue.Add(nConnectTime);
                    queue.Add(byGameType);
                    queue.Add(byStageIndex);
                    queue.Add(byGameIndex);
                    queue.Add(bStartPlay);
                    queue.Add(bBuyGoldBar);
                    queue.Add(byStarPoint);
                    queue.Add(b90Sale);
                    queue.Add(iWorldTourLoseCount);
                    if (mExpupLimitTime != null)
                        mExpupLimitTime.save(queue);
                    queue.Add(bUpdateReward);
                    queue.Add(iBuyCount);
                    if (mRewardBoxTime != null)
                        mRewardBoxTime.save(queue);

                    queue.Add(iRewardBoxRecvCount);
                    queue.Add(iUpdateVersion);
                    queue.Add(iBossTicketCount.get());
                    queue.Add(iBossContinueTicketCount.get());
                    break;
                case 8:
                    queue.Add(nConnectTime);
                    queue.Add(byGameType);
                    queue.Add(byStageIndex);
                    queue.Add(byGameIndex);
                    queue.Add(bStartPlay);
                    queue.Add(bBuyGoldBar);
                    queue.Add(byStarPoint);
                    queue.Add(b90Sale);
                    queue.Add(iWorldTourLoseCount);
                    if (mExpupLimitTime != null)
                        mExpupLimitTime.save(queue);
                    queue.Add(bUpdateReward);
                    queue.Add(iBuyCount);
                    if (mRewardBoxTime != null)
                        mRewardBoxTime.save(queue);

                    queue.Add(iRewardBoxRecvCount);
                    queue.Add(iUpdateVersion);
                    break;
                case 7:
                    queue.Add(nConnectTime);
                    queue.Add(byGameType);
                    queue.Add(byStageIndex);
                    queue.Add(byGameIndex);
                    queue.Add(bStartPlay);
                    queue.Add(bBuyGoldBar);
                    queue.Add(byStarPoint);
                    queue.Add(b90Sale);
                    queue.Add(iWorldTourLoseCount);
                    if (mExpupLimitTime != null)
                        mExpupLimitTime.save(queue);
                    queue.Add(bUpdateReward);
                    queue.Add(iBuyCount);
                    if (mRewardBoxTime != null)
                        mRewardBoxTime.save(queue);

                    queue.Add(iRewardBoxRecvCount);
                    break;
                case 6:
                    queue.Add(nConnectTime);
                    queue.Add(byGameType);
                    queue.Add(byStageIndex);
                    queue.Add(byGameIndex);
                    queue.Add(bStartPlay);
                    queue.Add(bBuyGoldBar);
                    queue.Add(byStarPoint);
                    queue.Add(b90Sale);
                    queue.Add(iWorldTourLoseCount);
                    if (mExpupLimitTime != null)
                        mExpupLimitTime.save(queue);
                    queue.Add(bUpdateReward);
                    break;
                case 5:
                    queue.Add(nConnectTime);
                    queue.Add(byGameType);
                    queue.Add(byStageIndex);
                    queue.Add(byGameIndex);
                    queue.Add(bStartPlay);
                    queue.Add(bBuyGoldBar);
                    queue.Add(byStarPoint);
                    queue.Add(b90Sale);
                    queue.Add(iWorldTourLoseCount);
                    if (mExpupLimitTime != null)
                        mExpupLimitTime.save(queue);
                    break;
                case 4:
                    queue.Add(nConnectTime);
                    queue.Add(byGameType);
                    queue.Add(byStageIndex);
                    queue.Add(byGameIndex);
                    queue.Add(bStartPlay);
                    queue.Add(bBuyGoldBar);
                    queue.Add(byStarPoint);
                    queue.Add(b90Sale);
                    queue.Add(iWorldTourLoseCount);
                    break;
                case 3:
                    queue.Add(nConnectTime);
                    queue.Add(byGameType);
                    queue.Add(byStageIndex);
                    queue.Add(byGameIndex);
                    queue.Add(bStartPlay);
                    queue.Add(bBuyGoldBar);
                    break;
                case 2:
                    queue.Add(nConnectTime);
                    queue.Add(byGameType);
                    queue.Add(byStageIndex);
                    queue.Add(byGameIndex);
                    queue.Add(bStartPlay);
                    break;
                case 1:
                    queue.Add(nConnectTime);
                    break;
            }
        }

        return queue;
    }

    /**
     * The layout is chosen by the type byte read from the queue, not by a parameter. Fields
     * missing from an older layout keep their current values, so a call to init beforehand gives
     * defaults for them.
     */
    public void load(ByteQueue queue) {
        if (queue != null) {
            byte file_type = queue.GetByte();

            // An unknown type consumes only the type byte and changes no state.
            switch (file_type) {
                case 10:
                    // Goes through setConnectTime. nPrevConnectTime and nDiffDays are not restored
                    // here and must be set separately.
                    this.setConnectTime(queue.GetLong());
                    byGameType = queue.GetByte();
                    byStageIndex = queue.GetByte();
                    byGameIndex = queue.GetByte();
                    bStartPlay = queue.GetBoolean();
                    bBuyGoldBar = queue.GetBoolean();
                    byStarPoint = queue.GetByte();
                    b90Sale = queue.GetBoolean();
                    iWorldTourLoseCount = queue.GetInt();
                    if (mExpupLimitTime != null)
                        mExpupLimitTime.load(queue);
                    bUpdateReward = queue.GetBoolean();
                    iBuyCount = queue.GetInt();
                    if (mRewardBoxTime != null)
                        mRewardBoxTime.load(queue);

                    iRewardBoxRecvCount = queue.GetInt();
                    iUpdateVersion = queue.GetInt();
                    // Sets the ticket values as read, with no clamp to zero as addBossTicketCount
                    // applies.
                    iBossTicketCount.set(queue.GetInt());
                    iBossContinueTicketCount.set(queue.GetInt());
                    iBuy50SaleCount = queue.GetInt();
                    break;
                case 9:
                    this.setConnectTime(queue.GetLong());
                    byGameType = queue.GetByte();
                    byStageIndex = queue.GetByte();
                    byGameIndex = queue.GetByte();
                    bStartPlay = queue.GetBoolean();
                    bBuyGoldBar = queue.GetBoolean();
                    byStarPoint = queue.GetByte();
                    b90Sale = queue.GetBoolean();
                    iWorldTourLoseCount = queue.GetInt();
                    if (mExpupLimitTime != null)
                        mExpupLimitTime.load(queue);
                    bUpdateReward = queue.GetBoolean();
                    iBuyCount = queue.GetInt();
                    if (mRewardBoxTime != null)
                        mRewardBoxTime.load(queue);

                    iRewardBoxRecvCount = queue.GetInt();
                    iUpdateVersion = queue.GetInt();
                    iBossTicketCount.set(queue.GetInt());
                    iBossContinueTicketCount.set(queue.GetInt());
                    break;
                case 8:
                    this.setConnectTime(queue.GetLong());
                    byGameType = queue.GetByte();
                    byStageIndex = queue.GetByte();
                    byGameIndex = queue.GetByte();
                    bStartPlay = queue.GetBoolean();
                    bBuyGoldBar = queue.GetBoolean();
                    byStarPoint = queue.GetByte();
                    b90Sale = queue.GetBoolean();
                    iWorldTourLoseCount = queue.GetInt();
                    if (mExpupLimitTime != null)
                        mExpupLimitTime.load(queue);
                    bUpdateReward = queue.GetBoolean();
                    iBuyCount = queue.GetInt();
                    if (mRewardBoxTime != null)
                        mRewardBoxTime.load(queue);

                    iRewardBoxRecvCount = queue.GetInt();
                    iUpdateVersion = queue.GetInt();
                    break;
                case 7:
                    this.setConnectTime(queue.GetLong());
                    byGameType = queue.GetByte();
                    byStageIndex = queue.GetByte();
                    byGameIndex = queue.GetByte();
                    bStartPlay = queue.GetBoolean();
                    bBuyGoldBar = queue.GetBoolean();
                    byStarPoint = queue.GetByte();
                    b90Sale = queue.GetBoolean();
                    iWorldTourLoseCount = queue.GetInt();
                    if (mExpupLimitTime != null)
                        mExpupLimitTime.load(queue);
                    bUpdateReward = queue.GetBoolean();
                    iBuyCount = queue.GetInt();
                    if (mRewardBoxTime != null)
                        mRewardBoxTime.load(queue);

                    iRewardBoxRecvCount = queue.GetInt();
                    break;
                case 6:
                    this.setConnectTime(queue.GetLong());
                    byGameType = queue.GetByte();
                    byStageIndex = queue.GetByte();
                    byGameIndex = queue.GetByte();
                    bStartPlay = queue.GetBoolean();
                    bBuyGoldBar = queue.GetBoolean();
                    byStarPoint = queue.GetByte();
                    b90Sale = queue.GetBoolean();
                    iWorldTourLoseCount = queue.GetInt();
                    if (mExpupLimitTime != null)
                        mExpupLimitTime.load(queue);
                    bUpdateReward = queue.GetBoolean();
                    break;
                case 5:
                    this.setConnectTime(queue.GetLong());
                    byGameType = queue.GetByte();
                    byStageIndex = queue.GetByte();
                    byGameIndex = queue.GetByte();
                    bStartPlay = queue.GetBoolean();
                    bBuyGoldBar = queue.GetBoolean();
                    byStarPoint = queue.GetByte();
                    b90Sale = queue.GetBoolean();
                    iWorldTourLoseCount = queue.GetInt();
                    if (mExpupLimitTime != null)
                        mExpupLimitTime.load(queue);
                    break;
                case 4:
                    this.setConnectTime(queue.GetLong());
                    byGameType = queue.GetByte();
                    byStageIndex = queue.GetByte();
                    byGameIndex = queue.GetByte();
                    bStartPlay = queue.GetBoolean();
                    bBuyGoldBar = queue.GetBoolean();
                    byStarPoint = queue.GetByte();
                    b90Sale = queue.GetBoolean();
                    iWorldTourLoseCount = queue.GetInt();
                    break;
                case 3:
                    this.setConnectTime(queue.GetLong());
                    byGameType = queue.GetByte();
                    byStageIndex = queue.GetByte();
                    byGameIndex = queue.GetByte();
                    bStartPlay = queue.GetBoolean();
                    bBuyGoldBar = queue.GetBoolean();
                    break;
                case 2:
                    this.setConnectTime(queue.GetLong());
                    byGameType = queue.GetByte();
                    byStageIndex = queue.GetByte();
                    byGameIndex = queue.GetByte();
                    bStartPlay = queue.GetBoolean();
                    break;
                case 1:
                    this.setConnectTime(queue.GetLong());
                    break;
            }
        }
    }

    /**
     * Uses a fixed tag string. The overload logs under LOG_TAG, not under the tag it is given.
     */
    public void log() {
        log("MainData");
    }

    public void log(String tag) {
        Debug.Log(LOG_TAG, "nConnectTime = " + nConnectTime);
        Debug.Log(LOG_TAG, "nPrevConnectTime = " + nPrevConnectTime);
        Debug.Log(LOG_TAG, "nDiffDays = " + nDiffDays);
        // Logs the connect time split into year, month, day, hour and minute using the SysTime
        // getters.
        Debug.Log(LOG_TAG, SysTime.getYear(nConnectTime) + "년 " + SysTime.getMonth(nConnectTime) + "월 " + SysTime.getDay(nConnectTime) + "일 " + SysTime.getHour(nConnectTime) + "시 " + SysTime.getMinute(nConnectTime) + "분");
        Debug.Log(LOG_TAG, "byGameType = " + byGameType);
        Debug.Log(LOG_TAG, "byStageIndex = " + byStageIndex);
        Debug.Log(LOG_TAG, "byGameIndex = " + byGameIndex);
        Debug.Log(LOG_TAG, "bStartPlay = " + bStartPlay);
        Debug.Log(LOG_TAG, "bBuyGoldBar = " + bBuyGoldBar);
        Debug.Log(LOG_TAG, "bUpdateReward = " + bUpdateReward);
        Debug.Log(LOG_TAG, "iBuyCount = " + iBuyCount);
        if (iBossTicketCount != null)
            Debug.Log(LOG_TAG, "iBossTicketCount = " + iBossTicketCount.get());
        if (iBossContinueTicketCount != null)
            Debug.Log(LOG_TAG, "iBossContinueTicketCount = " + iBossContinueTicketCount.get());
        Debug.Log(LOG_TAG, "iBuy50SaleCount = " + iBuy50SaleCount);
    }
}
