/*
 * Keeps one player asset: a type code and a count held in a CLong. Kinds that recharge also keep a
 * cap, a recharge clock (StartTime), a period per unit (MaxChargeTime) and the time left until the
 * next unit (ChargeTime). calChargeTime turns elapsed whole periods into units up to the cap, and
 * setGameStart and calGameStart run that refresh before taking a cost off the count. save, load,
 * log(tag, msg) and getSize all follow one byte layout: a datatype byte, then for datatype 1 the
 * type byte and the count, then four more longs only for lightning and fist. getCount and calCount
 * read myCount directly, so they must not run after release has set it to null.
 */
package com.alrevio.aceoftennis.page.menu.asset;

import com.solmerex.base.ByteQueue;
import com.solmerex.cipher.data.CLong;

import tools.Debug;

public class Asset
{
    /**
     * Type codes that save writes as the type byte; only LIGHTNING and FIST carry the four
     * recharge longs in getSize, save, load and log.
     */
    public static final byte ASSETTYPE_GOLD = 0x01;
    public static final byte ASSETTYPE_COIN = 0x02;

    public static final byte ASSETTYPE_LIGHTNING = 0x03;
    public static final byte ASSETTYPE_FIST = 0x04;


    /// <summary>
    /// 資產種類
    /// </summary>
    private byte nType;

    /// <summary>
    /// 資產數目
    /// </summary>
    private CLong myCount = new CLong(0);


    /// <summary>
    /// 最大值
    /// </summary>
    private long MaxCount;
    /// <summary>
    /// 開始回復時間
    /// </summary>
    private long StartTime;
    /// <summary>
    /// 回復時間
    /// </summary>
    private long MaxChargeTime;

    /**
     * Time left until the next unit. Only calChargeTime sets it to a nonzero value, as StartTime +
     * MaxChargeTime - now; Set and clear reset it to zero.
     */
    private long ChargeTime;

    public void setType( byte value )
    {
        nType = value;
    }

    public byte getType()
    {
        return nType;
    }

    public void setCount( long value )
    {
        myCount.set( value );
    }

    public void release()
    {
        if ( myCount != null )
        {
            myCount.release();
            myCount = null;
        }
    }

    /**
     * Sets count, cap, clock and period together; ChargeTime stays 0 until the next calChargeTime.
     */
    public void Set( long value, long max_count, long start_time, long max_charge_time )
    {
        setCount( value );
        MaxCount = max_count;
        StartTime = start_time;
        MaxChargeTime = max_charge_time;
        ChargeTime = 0;
    }

    /**
     * MaxChargeTime is left as it was, so a cleared asset keeps its recharge period.
     */
    public void clear()
    {
        setCount( 0 );
        MaxCount = 0;
        StartTime = 0;
        ChargeTime = 0;
    }

    public long getCount()
    {
        return myCount.get();
    }

    /**
     * Adds v to the count and returns true, except when v is negative and would take the count
     * below zero; then nothing changes and false is returned. For example, count 3 with v = -5 is
     * refused, while v = -3 gives 0 and true. A positive v is never refused.
     */
    public boolean calCount( long v )
    {
        boolean nReturn = false;
        //如果有減成會負的，就不動他
        if ( v < 0 && ( myCount.get() + v ) < 0 )
        {
            return nReturn;
        }
        else
        {
            myCount.cal( v );
            nReturn = true;
        }
        return nReturn;

    }

    /**
     * Adds the other asset's current count to this one, under the same rule as calCount(long).
     */
    public boolean calCount( Asset who )
    {
        return calCount( who.getCount() );
    }

    public int compare( Asset who )
    {
        return myCount.compare( who.getCount() );
    }

    /**
     * calCount never subtracts past zero, so a negative count can only come from setCount, Set or
     * load.
     */
    public boolean isUnderZero()
    {
        return myCount.get() < 0;
    }

    public void setMaxCount( long ncount )
    {
        MaxCount = ncount;
    }

    private void setStartTime( long start_time )
    {
        StartTime = start_time;
    }

    public long getMaxCount()
    {
        return MaxCount;
    }

    public long getStartTime()
    {
        return StartTime;
    }

    public long getMaxChargeTime()
    {
        return MaxChargeTime;
    }

    public long getChargeTime()
    {
        return ChargeTime;
    }

    /**
     * Returns -1 if the count is zero or less after the refresh. Otherwise it applies sub_heart
     * through calCount and returns 1, even if calCount refused the change. A count above the cap
     * leaves the clock alone.
     */
    public long setGameStart( long nnow, int sub_heart )
    {
        long nReturn = -1L;

        long heart = getCount();

        // At the cap no time has been accruing, so the recharge clock starts now.
        if ( heart == MaxCount )
        {
            setStartTime( nnow );
        }
        else if ( heart < MaxCount )
        {
            calChargeTime( nnow );
            // If the refresh filled the asset, any leftover partial time is dropped and the clock
            // restarts at nnow.
            if ( getCount() >= MaxCount )
            {
                setStartTime( nnow );
            }
        }

        if ( getCount() <= 0 )
        {
            nReturn = -1;
        }
        else
        {
            calCount( sub_heart );
            nReturn = 1;
        }
        return nReturn;
    }

    public void calChargeTime( long nnow )
    {
        // Nothing happens when MaxChargeTime is zero or less. If nnow is before StartTime,
        // StartTime and ChargeTime both reset to 0 and no units are added.
        if ( MaxChargeTime > 0 )
        {
            if ( nnow < StartTime )
            {
                StartTime = 0;
                ChargeTime = 0;
            }
            else
            {
                // Counts whole periods since StartTime, truncated to int before widening back. For
                // example, StartTime 0, period 60000 and nnow 150000 give 2.
                long charge_count = ( int ) ( ( nnow - StartTime ) / MaxChargeTime );
                long count = getCount();

                // Clamps so the count lands exactly on MaxCount; a count already at or above the
                // cap gives zero or a negative value, which the next check skips.
                if ( count + charge_count > MaxCount )
                {
                    charge_count = MaxCount - count;
                }

                if ( charge_count >= 1 )
                {
                    // Still below the cap, so the clock moves forward only by the periods used and
                    // the partial period carries over. Continuing the example with count 90:
                    // StartTime becomes 120000, the count 92, and ChargeTime 120000 + 60000 -
                    // 150000 = 30000. When the asset reaches the cap, the clock is not moved here.
                    if ( count + charge_count < MaxCount )
                    {
                        long heart_time = StartTime + ( MaxChargeTime * charge_count );
                        setStartTime( heart_time );
                    }
                    calCount( charge_count );
                }

                if ( true )
                {
                    // Runs on every pass that gets here, so after the asset reaches the cap
                    // without the clock moving this can be negative, e.g. 0 + 60000 - 150000.
                    ChargeTime = StartTime + MaxChargeTime - nnow;
                }
            }
        }
    }

    /**
     * Compares the count, narrowed to int, with cost; if it is enough, runs setGameStart with
     * -cost, so any recharged units are added before the cost is taken. For example, count 5 and
     * cost 3 leaves 2 plus any recharged units. When the count is short, nothing changes and false
     * is returned.
     */
    public boolean calGameStart( long getTime, int cost )
    {
        boolean nReturn = false;
        if ( ( int ) getCount() >= cost )
        {
            setGameStart( getTime, -cost );
            nReturn = true;
        }
        return nReturn;
    }

    /**
     * Counts bytes for save's layout: 1 for any datatype, 1 + 1 + 8 = 10 for datatype 1, and 10 +
     * 32 = 42 for datatype 1 on lightning or fist.
     */
    public int getSize( byte tDatatype )
    {
        int nReturn = 0;
        nReturn++;//byte

        if ( tDatatype == 1 )
        {
            nReturn++;//byte
            nReturn += 4 * 2;//LONG
            if ( nType == ASSETTYPE_LIGHTNING || nType == ASSETTYPE_FIST )
            {
                nReturn += 4 * 8;//LONG
            }
        }

        return nReturn;

    }

    public ByteQueue save( ByteQueue msg, byte tDatatype )
    {
        // A null queue is returned as null with nothing written.
        if ( msg == null )
        {
            msg = null;
        }
        else
        {
            msg.Add( tDatatype );

            // Any other datatype writes only the datatype byte.
            if ( tDatatype == 1 )
            {
                msg.Add( nType );

                long count = 0;
                // After release the count is written as 0, so the record keeps the same length.
                if ( myCount != null )
                {
                    count = myCount.get();
                }
                msg.Add( count );
                if ( nType == ASSETTYPE_LIGHTNING || nType == ASSETTYPE_FIST )
                {
                    msg.Add( MaxCount );
                    msg.Add( StartTime );
                    msg.Add( MaxChargeTime );
                    msg.Add( ChargeTime );
                }
            }
        }
        return msg;
    }

    public void load( ByteQueue msg )
    {
        if ( msg == null )
        {
        }
        else
        {
            byte tData = msg.GetByte();
            if ( tData == 1 )
            {
                nType = msg.GetByte();

                long count = msg.GetLong();

                // After release the count is still read, which keeps the queue position, but it is
                // discarded.
                if ( myCount != null )
                {
                    myCount.set( count );
                }

                // The type just read decides whether the four longs follow, matching save.
                if ( nType == ASSETTYPE_LIGHTNING || nType == ASSETTYPE_FIST )
                {
                    MaxCount = msg.GetLong( );
                    StartTime = msg.GetLong( );
                    MaxChargeTime = msg.GetLong( );
                    ChargeTime = msg.GetLong( );

                    // The stored cap and period are read to advance the queue, then replaced by
                    // AssetHandler's constants, so only StartTime and ChargeTime survive from the
                    // saved data.
                    if ( nType == ASSETTYPE_LIGHTNING )
                    {
                        MaxCount = AssetHandler.LIGHTNIG_FULLCOUNT;
                        MaxChargeTime = AssetHandler.LIGHTNING_CHARGE_TIME;
                    }
                    else if ( nType == ASSETTYPE_FIST )
                    {
                        MaxCount = AssetHandler.FIST_FULLCOUNT;
                        MaxChargeTime = AssetHandler.FIST_CHARGE_TIME;
                    }
                }
            }
        }
    }

    /**
     * Reads and prints one saved record, consuming the same bytes load would, so load cannot then
     * read that record from the same queue.
     */
    public void log( String tag, ByteQueue msg )
    {
        if ( msg == null )
        {
        }
        else
        {
            byte tData = msg.GetByte();
            if ( tData == 1 )
            {
                Debug.Log( tag, "nType = " + msg.GetByte() );
                Debug.Log( tag, "myCount = " + msg.GetLong() );

                // Unlike load, whether the four longs are read depends on this object's nType, not
                // on the type byte just printed.
                if ( nType == ASSETTYPE_LIGHTNING || nType == ASSETTYPE_FIST )
                {
                    Debug.Log( tag, "MaxCount = " + msg.GetLong() );
                    Debug.Log( tag, "StartTime = " + msg.GetLong() );
                    Debug.Log( tag, "MaxChargeTime = " + msg.GetLong() );
                    Debug.Log( tag, "ChargeTime = " + msg.GetLong() );
                }
            }
        }
    }

    /**
     * LOG_TAG is an instance field declared at the end of the class.
     */
    public void log()
    {
        log( LOG_TAG );
    }

    public void log( String tag )
    {
        Debug.Log( tag, "myCount = " + myCount );
        Debug.Log( tag, "MaxCount = " + MaxCount );
        Debug.Log( tag, "StartTime = " + StartTime );
        Debug.Log( tag, "MaxChargeTime = " + MaxChargeTime );
        Debug.Log( tag, "ChargeTime = " + ChargeTime );
    }

    private final String LOG_TAG = "Asset";
}
