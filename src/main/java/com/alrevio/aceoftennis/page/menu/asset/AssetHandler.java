/*
 * Owns one Coin, Gold, Lightning and Fist object as a lazily created singleton and routes
 * game-wide asset work to them. init seeds default counts, step advances lightning and fist
 * recharge to a given time, and calAsset applies a signed change by code. save, load, log(tag,
 * msg) and getSize visit the four assets in the same fixed order (coin, gold, lightning, fist),
 * which lets load read back what save wrote. destroy drops the singleton and releases the assets,
 * so methods that use them without null checks, such as step and log(tag), must not run on that
 * instance afterwards.
 */
package com.alrevio.aceoftennis.page.menu.asset;

import com.solmerex.base.ByteQueue;
import com.alrevio.aceoftennis.data.MainTime;

import tools.Debug;

public class AssetHandler
{
    /// <summary>
    /// 除錯型別
    /// </summary>
    private final String LOG_TAG = "AssetHandler";

    private final String SAVE_FILE = "asset.sav";

    public final static int TYPE_ALL = 0x01;
    public final static int TYPE_NO_BACK = 0x02;

    /**
     * Recharge period per unit, in the same time units that step receives. init uses these values,
     * and Asset.load forces them onto loaded lightning and fist data.
     */
    public static final int FIST_CHARGE_TIME = 60000;
	public static final int LIGHTNING_CHARGE_TIME = 60000;

    /**
     * Caps for lightning and fist, set by init and forced again by Asset.load.
     */
    public static final int FIST_FULLCOUNT = 100;
	public static final int LIGHTNIG_FULLCOUNT = 100;

    /// <summary>
    /// singleTon
    /// </summary>
    /// <value>The instance.</value>
    private static AssetHandler instatance = null;

    private Coin mCoin;
    private Gold mGold;
    private Lightning mLightning;
    private Fist mFist;
    private MainTime mMainTime;

    private AssetHandler()
    {
        mMainTime = MainTime.getInstance();
        mCoin = new Coin();
        mGold = new Gold();
        mLightning = new Lightning();
        mFist = new Fist();
    }

    private void release()
    {
        if ( mCoin != null )
        {
            mCoin.release();
            mCoin = null;
        }
        if ( mGold != null )
        {
            mGold.release();
            mGold = null;
        }
        if ( mLightning != null )
        {
            mLightning.release();
            mLightning = null;
        }
        if ( mFist != null )
        {
            mFist.release();
            mFist = null;
        }
        mMainTime = null;
    }

    /**
     * Created on the first call; after destroy, the next call builds a new instance with fresh
     * asset objects.
     */
    public static AssetHandler getInstance()
    {
        if ( instatance == null )
        {
            instatance = new AssetHandler();
        }
        return instatance;
    }

    /**
     * The static reference is cleared first, so getInstance stops returning this instance before
     * its assets are released.
     */
    public void destroy()
    {
        instatance = null;
        release();
    }

    /**
     * Starts coin at 1000 and gold at 100, and fills lightning and fist to 100 out of 100 with the
     * clock at 0. Null assets are skipped.
     */
    public void init()
    {
        if ( mCoin != null )
        {
            mCoin.setCount( 1000 );
        }

        if ( mGold != null )
        {
            mGold.setCount( 100 );
        }

        if ( mLightning != null )
        {
            mLightning.Set( 100, 100, 0, LIGHTNING_CHARGE_TIME );
        }

        if ( mFist != null )
        {
            mFist.Set( 100, 100, 0, FIST_CHARGE_TIME );
        }
    }

    /**
     * Only lightning and fist recharge; coin and gold are untouched. There are no null checks, so
     * the assets must exist and not have been released.
     */
    public void step( long now )
    {
        mLightning.calChargeTime( now );
        mFist.calChargeTime( now );
    }

    /**
     * Sums each asset's getSize; with datatype 1 and each asset holding its own type code, this is
     * 10 + 10 + 42 + 42 = 104.
     */
    public int getSize( byte tDatatype )
    {
        int nReturn = 0;

        if ( mCoin != null )
        {
            nReturn += mCoin.getSize( tDatatype );
        }

        if ( mGold != null )
        {
            nReturn += mGold.getSize( tDatatype );
        }

        if ( mLightning != null )
        {
            nReturn += mLightning.getSize( tDatatype );
        }

        if ( mFist != null )
        {
            nReturn += mFist.getSize( tDatatype );
        }
        return nReturn;
    }

    public ByteQueue save( ByteQueue msg, byte tDatatype )
    {
        // A missing asset is logged and skipped, which leaves its record out of the stream and
        // shifts what load reads next.
        if ( msg != null )
        {
            if ( mCoin != null )
            {
                mCoin.save( msg, tDatatype );
            }
            else
            {
                Debug.Log( LOG_TAG, "save() mCoin == null" );
            }

            if ( mGold != null )
            {
                mGold.save( msg, tDatatype );
            }
            else
            {
                Debug.Log( LOG_TAG, "save() mGold == null" );
            }

            if ( mLightning != null )
            {
                mLightning.save( msg, tDatatype );
            }
            else
            {
                Debug.Log( LOG_TAG, "save() mLightning == null" );
            }

            if ( mFist != null )
            {
                mFist.save( msg, tDatatype );
            }
            else
            {
                Debug.Log( LOG_TAG, "save() mFist == null" );
            }
        }
        return msg;
    }

    /**
     * Recreates any null asset before reading, so all four records are consumed in save's order.
     * Returns true for any non-null queue, without checking what was read.
     */
    public boolean load( ByteQueue msg )
    {
        boolean nReturn = false;
        if ( msg != null )
        {
            if ( mCoin == null )
            {
                mCoin = new Coin();
            }

            if ( mCoin != null )
            {
                mCoin.load( msg );
            }

            if ( mGold == null )
            {
                mGold = new Gold();
            }

            if ( mGold != null )
            {
                mGold.load( msg );
            }

            if ( mLightning == null )
            {
                mLightning = new Lightning();
            }

            if ( mLightning != null )
            {
                mLightning.load( msg );
            }

            if ( mFist == null )
            {
                mFist = new Fist();
            }

            if ( mFist != null )
            {
                mFist.load( msg );
            }
            nReturn = true;
        }
        return nReturn;
    }

    /**
     * Prints the saved records in load's order and consumes them from the queue; returns true for
     * any non-null queue.
     */
    public boolean log( String tag, ByteQueue msg )
    {
        boolean nReturn = false;
        if ( msg != null )
        {
            if ( mCoin != null )
            {
                mCoin.log( tag, msg );
            }
            else
            {
                Debug.Log( LOG_TAG, "load() mCoin == null" );
            }

            if ( mGold != null )
            {
                mGold.log( tag, msg );
            }
            else
            {
                Debug.Log( LOG_TAG, "load() mGold == null" );
            }

            if ( mLightning != null )
            {
                mLightning.log( tag, msg );
            }
            else
            {
                Debug.Log( LOG_TAG, "load() mLightning == null" );
            }

            if ( mFist != null )
            {
                mFist.log( tag, msg );
            }
            else
            {
                Debug.Log( LOG_TAG, "load() mFist == null" );
            }
            nReturn = true;
        }
        return nReturn;
    }

    public void log()
    {
        log( LOG_TAG );
    }

    /**
     * Reads the live objects rather than a queue, so all four assets must be present.
     */
    public void log( String tag )
    {
        Debug.Log( tag, "mCoin.mData.getCount() = " + mCoin.getCount() );
        Debug.Log( tag, "mGold.mData.getCount() = " + mGold.getCount() );
        Debug.Log( tag, "mLightning.mData.getCount() = " + mLightning.getCount() );
        Debug.Log( tag, "mLightning.mData.getMaxCount() = " + mLightning.getMaxCount() );
        Debug.Log( tag, "mLightning.mData.getStartTime() = " + mLightning.getStartTime() );
        Debug.Log( tag, "mLightning.mData.getMaxChargeTime() = " + mLightning.getMaxChargeTime() );

        Debug.Log( tag, "mFist.mData.getCount() = " + mFist.getCount() );
        Debug.Log( tag, "mFist.mData.getMaxCount() = " + mFist.getMaxCount() );
        Debug.Log( tag, "mFist.mData.getStartTime() = " + mFist.getStartTime() );
        Debug.Log( tag, "mFist.mData.getMaxChargeTime() = " + mFist.getMaxChargeTime() );
    }

    public Gold getGold()
    {
        return mGold;
    }

    public Coin getCoin()
    {
        return mCoin;
    }

    public Lightning getLightning()
    {
        return mLightning;
    }

    public Fist getFist()
    {
        return mFist;
    }

    /**
     * The codes here differ from Asset's type constants: 2 selects gold, 3 coin, 4 lightning and 5
     * fist, while Asset.ASSETTYPE_COIN is 2. Returns calCount's result, so it is false both for an
     * unknown code and for a subtraction that would go below zero. For example, code 3 with -50 on
     * 1000 coin leaves 950 and returns true.
     */
    public boolean calAsset( int nType, int nCount )
    {
        boolean nReturn = false;
        switch ( nType )
        {
            case 2:
                nReturn = mGold.calCount( nCount );
                break;
            case 3:
                nReturn = mCoin.calCount( nCount );
                break;
            case 4:
                nReturn = mLightning.calCount( nCount );
                break;
            case 5:
                nReturn = mFist.calCount( nCount );
                break;
            default:
                break;
        }
        return nReturn;
    }


}
