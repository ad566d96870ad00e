/*
 * Gathers static helpers for the game: big-endian conversion between primitives and byte arrays,
 * persistence of three save slots, loading of language text sections from raw resources, and setup
 * of GMG settings and texts. SaveData packs fields of ModeMenu, ModeQuiz and Game into the shared
 * ms_iSaveData buffer with asBytes. SaveFILE then stores that buffer as a hex string in
 * SharedPreferences under recordName. LoadData reverses this through OpenSavedData and the
 * *FromBytes readers, reading fields in the order SaveData wrote them. LoadLanguageSection fills a
 * caller's string array from a per-language binary text file, while QueryGMGParameters and
 * LoadGMGTexts set the GMG mode and fill ms_vTextGMG through parseLines and convertUnicodeString.
 */
package com.sollanex.buzz.mimmi;

import android.content.SharedPreferences;
import android.graphics.Canvas;
import android.util.Log;

import com.evsatix.buzzpack.R;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.math.BigInteger;
import java.util.Vector;

public class MiscUtils
{
    static boolean  ms_bShowDebug              = false;
    static boolean  ms_bAllowLogging           = true;


	static void HandleDebugKeys()
	{
    }

    static void DrawDebug(Canvas _g)
    {
    }

	/**
	 * Reads eight bytes at offset as a big-endian long, first byte most significant. Each (char)
	 * cast followed by & 0xff turns a signed byte into 0..255, so negative bytes add no stray sign
	 * bits to the sum. For example, bytes 00 00 00 00 00 00 01 2C give 300. The parameter is a
	 * local copy, so callers advance their own position by 8.
	 */
	static long longFromBytes(byte[] data, int offset){

		long iRet  = ((char)data[offset++] & 0xff);
		iRet <<= 8; iRet += ((char)data[offset++] & 0xff);
		iRet <<= 8; iRet += ((char)data[offset++] & 0xff);
		iRet <<= 8; iRet += ((char)data[offset++] & 0xff);
		iRet <<= 8; iRet += ((char)data[offset++] & 0xff);
		iRet <<= 8; iRet += ((char)data[offset++] & 0xff);
		iRet <<= 8; iRet += ((char)data[offset++] & 0xff);
		iRet <<= 8; iRet += ((char)data[offset++] & 0xff);
		return iRet;
	}

	/**
	 * Same big-endian scheme over four bytes. For FF FF FF FE the shifts overflow the int and
	 * yield -2, which matches what asBytes(int) writes for -2, so negative values round-trip.
	 */
	static int intFromBytes(byte[] data, int offset){

		int iRet  = ((char)data[offset++] & 0xff);
		iRet <<= 8; iRet += ((char)data[offset++] & 0xff);
		iRet <<= 8; iRet += ((char)data[offset++] & 0xff);
		iRet <<= 8; iRet += ((char)data[offset++] & 0xff);
		return iRet;
	}

	/**
	 * Builds a value in 0..65535 in an int and then narrows it to short, so FF FE becomes 65534
	 * and then -2.
	 */
	static short shortFromBytes(byte[] data, int offset){

		int iRet  = ((char)data[offset++] & 0xff);
		iRet <<= 8; iRet += ((char)data[offset++] & 0xff);
		return (short) iRet;
	}

	/**
	 * Unlike the readers above, this reader and byteFromBytes take the offset as a one-element
	 * array that serves as an in-out cursor: they read the byte at offset[0] and advance offset[0]
	 * by one, so the caller sees the new position.
	 */
	static boolean booleanFromBytes(byte[] data, int[] offset){
		// Any non-zero byte counts as true, not only 1.
		boolean result= (data[offset[0]] != 0);
		offset[0]++;
		return result;
	}

	/**
	 * Returns the raw signed byte without masking and advances the cursor the same way.
	 */
	static byte byteFromBytes(byte[] data, int[] offset){
		byte result= (data[offset[0]]);
		offset[0]++;
		return result;
	}


	/**
	 * Writes value big-endian, high byte first, starting at offset, the exact inverse of
	 * longFromBytes. It returns the count written (8) so callers can chain it as iBufferPos +=
	 * asBytes(...). data needs room for eight bytes past offset, or an
	 * ArrayIndexOutOfBoundsException is thrown.
	 */
	static int asBytes(long value, byte[] data, int offset){
		data[offset++] = (byte)((value >> 56) & 0xff);
		data[offset++] = (byte)((value >> 48) & 0xff);
		data[offset++] = (byte)((value >> 40) & 0xff);
		data[offset++] = (byte)((value >> 32) & 0xff);
		data[offset++] = (byte)((value >> 24) & 0xff);
		data[offset++] = (byte)((value >> 16) & 0xff);
		data[offset++] = (byte)((value >>  8) & 0xff);
		data[offset++] = (byte)((value      ) & 0xff);
		return 8;
	}

	/**
	 * Four-byte form: 300 is written as 00 00 01 2C and the method returns 4.
	 */
	static int asBytes(int value, byte[] data, int offset){
		data[offset++] = (byte)((value >> 24) & 0xff);
		data[offset++] = (byte)((value >> 16) & 0xff);
		data[offset++] = (byte)((value >>  8) & 0xff);
		data[offset++] = (byte)((value      ) & 0xff);
		return 4;
	}

	/**
	 * The shift runs on the value promoted to int, and masking keeps only the low eight bits of
	 * each part, so -2 is written as FF FE.
	 */
	static int asBytes(short value, byte[] data, int offset){
		data[offset++] = (byte)((value >> 8) & 0xff);
		data[offset++] = (byte)((value     ) & 0xff);
		return 2;
	}

	/**
	 * Single-byte forms return 1 so every overload can be chained the same way. Booleans are
	 * stored as 1 or 0.
	 */
	static int asBytes(byte value, byte[] data, int offset){
		data[offset++] = value;
		return 1;
	}


	static int asBytes(boolean value, byte[] data, int offset){
		data[offset++] = (byte) (value ? 1 : 0);
		return 1;
	}

    static void ReadPostmortemData()
    {
    }

    static void DebugPostmortemMsg(String _zMessage)
    {
    }

    static boolean Delete(String _File)
    {
        Log.d("DEVANNNNNNNNNNNNNNNN", "DEVAN-Delete");
        return true;
    }

    /**
     * Looks up the hex string stored under recordName in the preferences file named _File and
     * turns it back into bytes. It returns null when nothing was saved or when any exception
     * occurs, and callers treat null as no saved data.
     */
    static byte[] OpenSavedData(String _File)
    {
        byte[] buffer = null;
        try
        {
            // The saved data is kept as a hex string in the shared preferences.
            String zValue = Buzz.context.getSharedPreferences(_File, 0).getString(recordName, null);
            Log.d("DEVANNNNNNNNNN", "Devan" + zValue);
            if(zValue == null)
            {
                buffer = null;
            } else
            {
                Log.d("STRINGGGGGGGG", "" + zValue.getBytes());
                // The hex text is parsed as a non-negative number, and toByteArray gives its
                // big-endian two's-complement bytes. For example, "102" is 258, which becomes the
                // bytes 01 02.
                BigInteger vValue = new BigInteger(zValue, 16);
                buffer = vValue.toByteArray();
            }
        }
        catch(Exception e) {}
        return buffer;
    }


    /**
     * Stores whatever is currently in ms_iSaveData, so SaveData must fill that buffer before
     * calling. Every slot uses the same key, recordName, and the slots are told apart only by the
     * preferences file name. Exceptions are swallowed, so if the write fails before commit, the
     * earlier stored value stays.
     */
    static void SaveFILE(String _File, int _iSize)
    {
        Log.d("DEVANNNNNNNNNNNNNNNN", "DEVAN-SaveFILE");
        try
        {
            // Store the save buffer as a hex string in the shared preferences.
            SharedPreferences vPreferences = Buzz.context.getSharedPreferences(_File, 0);
            SharedPreferences.Editor vEditor = vPreferences.edit();
            // The whole buffer is read as a big-endian two's-complement number and written in base
            // 16. For example, bytes 01 02 are 258, giving the text "102".
            String zValue = new BigInteger(ms_iSaveData).toString(16);
            vEditor.putString(recordName, zValue);
            // commit writes synchronously and returns whether it succeeded. Its result is only
            // logged.
            Log.d("DEVANNNNNN", "" + vEditor.commit());
        }
        catch(Exception e) {}
    }

    /**
     * Key under which each slot's hex string is kept. OpenSavedData and SaveFILE must agree on it.
     */
    static final String recordName = "ms_iSaveData";

    /**
     * Restores one slot, chosen by comparing _iTarget with the SAVE_* constants, by decoding the
     * bytes from OpenSavedData in the order SaveData wrote them. Without saved data nothing
     * changes. Any exception, such as reading past the end of a short buffer, is swallowed, so
     * fields read before the failure keep their new values and later ones keep their old values.
     */
    static void LoadData(int _iTarget)
    {
        try
        {
            byte[] iSavedData   = null;
            // Scratch buffer reused for the fixed four-character names in every slot.
            char[] iNameChars   = new char[4];

            if(_iTarget == SAVE_PLY)
            {
                // Open the saved data stream.
                iSavedData    = OpenSavedData(STORE_NAME_PLY);

                // Only load this information if there was saved data at this point.
                if(iSavedData != null)
                {
                    // Starts at 4 to skip the four-character version text that SaveData writes
                    // first.
                    int iBufferPos  = 4;

                    // Byte 4 holds the single-player flag and byte 5 the multiplayer flag. Any
                    // non-zero value means true.
                    ModeMenu.ms_bSavedGame_1P      = (iSavedData[iBufferPos++] == 0) ? false : true;
                    ModeMenu.ms_bSavedGame_MP      = (iSavedData[iBufferPos++] == 0) ? false : true;

                    // Each int takes four bytes. The position is advanced by hand because
                    // intFromBytes does not move it.
                    ModeQuiz.ms_s1P_GameStage      = intFromBytes(iSavedData, iBufferPos); iBufferPos += 4;
                    ModeQuiz.ms_s1P_GameWorld      = intFromBytes(iSavedData, iBufferPos); iBufferPos += 4;

                    ModeQuiz.ms_s1P_NumContestants = intFromBytes(iSavedData, iBufferPos); iBufferPos += 4;
                    ModeQuiz.ms_s1P_TotalScore     = intFromBytes(iSavedData, iBufferPos); iBufferPos += 4;
                    ModeQuiz.ms_s1P_ContestantID   = intFromBytes(iSavedData, iBufferPos); iBufferPos += 4;

                    {
                        for(int k = 0; k < 4; k++)
                            iNameChars[k] = (char)(iSavedData[iBufferPos++]);

                        // Each byte becomes one char, and trim removes the blanks SaveData padded
                        // short names with, so "AB" stored as "AB  " reads back as "AB".
                        ModeQuiz.ms_s1P_ContestantName = new String(iNameChars).trim();
                    }

                    // Reads one byte per medal. The array must have the same shape now as when the
                    // data was written, or every following field shifts.
                    for(int i = 0; i < ModeQuiz.ms_iGameMedals.length; i++)
                    {
                        for(int j = 0; j < ModeQuiz.ms_iGameMedals[i].length; j++)
                            ModeQuiz.ms_iGameMedals[i][j]  = iSavedData[iBufferPos++];
                    }

                    ModeQuiz.ms_sMP_GameStage      = intFromBytes(iSavedData, iBufferPos); iBufferPos += 4;
                    ModeQuiz.ms_sMP_GameWorld      = intFromBytes(iSavedData, iBufferPos); iBufferPos += 4;
                    ModeQuiz.ms_sMP_NumContestants = intFromBytes(iSavedData, iBufferPos); iBufferPos += 4;

                    // Four multiplayer entries of 4 + 4 + 4 = 12 bytes each: score, contestant ID,
                    // then the padded name.
                    for(int i = 0; i < 4; i++)
                    {
                        ModeQuiz.ms_sMP_TotalScore[i]   = intFromBytes(iSavedData, iBufferPos); iBufferPos += 4;
                        ModeQuiz.ms_sMP_ContestantID[i] = intFromBytes(iSavedData, iBufferPos); iBufferPos += 4;

                        for(int k = 0; k < 4; k++)
                            iNameChars[k] = (char)(iSavedData[iBufferPos++]);

                        ModeQuiz.ms_sMP_ContestantName[i] = new String(iNameChars).trim();
                    }

                    ModeQuiz.ms_iBestScore              = intFromBytes(iSavedData, iBufferPos); iBufferPos += 4;
                    ModeQuiz.ms_iBestScorePlayer        = iSavedData[iBufferPos++];

                    // The best time is the only eight-byte field. Each player index after a record
                    // is a single byte.
                    ModeQuiz.ms_lBestTime               = longFromBytes(iSavedData, iBufferPos); iBufferPos += 8;
                    ModeQuiz.ms_iBestTimePlayer         = iSavedData[iBufferPos++];

                    ModeQuiz.ms_iBestCombo              = iSavedData[iBufferPos++];
                    ModeQuiz.ms_iBestComboPlayer        = iSavedData[iBufferPos++];

                    ModeQuiz.ms_iBestCorrects           = iSavedData[iBufferPos++];
                    ModeQuiz.ms_iBestCorrectsPlayer     = iSavedData[iBufferPos++];

                    // Ten question groups, each a row of bitmap ints followed by one used-question
                    // int. Row lengths come from the current arrays, so they must match the layout
                    // that was saved.
                    for(int n = 0; n < 10; n++)
                    {
                        for(int k = 0; k < ModeQuiz.ms_iUsedQuestionBitmap[n].length; k++)
                        {
                            ModeQuiz.ms_iUsedQuestionBitmap[n][k]   = intFromBytes(iSavedData, iBufferPos);
                            iBufferPos += 4;
                        }
                        ModeQuiz.ms_iUsedQuestion[n]          = intFromBytes(iSavedData, iBufferPos);
                        iBufferPos += 4;
                    }
                }

                iSavedData    = null;
            } else if(_iTarget == SAVE_REC)
            {
                // Open the saved data stream.
                iSavedData    = OpenSavedData(STORE_NAME_REC);

                // Only load this information if there was saved data at this point.
                if(iSavedData != null)
                {
                    // The records slot has no version prefix, so reading starts at byte 0.
                    int iBufferPos  = 0;

                    // 16 by 3 entries of 16 bytes each, four name characters plus three ints, for
                    // 768 bytes in total.
                    for(int j = 0; j < 16; j++)
                    {
                        for(int k = 0; k < 3; k++)
                        {
                            for(int m = 0; m < 4; m++)
                                iNameChars[m] = (char)(iSavedData[iBufferPos++]);

                            // Unlike the player names, these are not trimmed, so any padding
                            // blanks stay in the string.
                            ModeMenu.ms_zHiScoreNames[j][k] = new String(iNameChars);
                            ModeMenu.ms_iHiScorePoint[j][k] = intFromBytes(iSavedData, iBufferPos); iBufferPos += 4;
                            ModeMenu.ms_iHiScoreChara[j][k] = intFromBytes(iSavedData, iBufferPos); iBufferPos += 4;
                            ModeMenu.ms_iHiScoreMedal[j][k] = intFromBytes(iSavedData, iBufferPos); iBufferPos += 4;
                        }
                    }

                    // One byte per challenger flag, with the count taken from the array length.
                    // Then come ten achievements of five bytes each: a flag and four name
                    // characters.
                    for(int i = 0; i < ModeMenu.ms_bChallengerUnlocked.length; i++)
                        ModeMenu.ms_bChallengerUnlocked[i]  = (iSavedData[iBufferPos++] == 0) ? false : true;
                    for(int i = 0; i < 10; i++)
                    {
                        ModeMenu.ms_bAchievementCleared[i]  = (iSavedData[iBufferPos++] == 0) ? false : true;

                        for(int j = 0; j < 4; j++)
                            iNameChars[j]  = (char)(iSavedData[iBufferPos++]);

                        ModeMenu.ms_zAchievementName[i]     = new String(iNameChars);
                    }
                }

                iSavedData    = null;
            } else if(_iTarget == SAVE_SYS)
            {
                iSavedData    = OpenSavedData(STORE_NAME_SYS);

                // Only load this information if there was saved data at this point.
                if(iSavedData != null)
                {
                    // Only the first byte matters, and vibration is on exactly when it equals 1.
                    // An all-off buffer is stored as the number 0 with text "0", which reads back
                    // as the single byte 00 and so gives false.
                    Game.ms_bVibration  = (iSavedData[0] == 1);
                }
                iSavedData    = null;
            }
        }
        catch(Exception e) {}
    }

    /**
     * Packs one slot into a freshly allocated ms_iSaveData buffer of the slot's fixed size, in the
     * order LoadData reads it. It hands the buffer to SaveFILE and then sets the field to null.
     * Any change to a layout here must be mirrored in LoadData. An exception during packing skips
     * SaveFILE, so the stored slot stays as it was.
     */
    static void SaveData(int _iTarget)
    {
        try
        {
            int iBufferPos  = 0;

            if(_iTarget == SAVE_PLY)
            {
                // The 500 bytes must cover the whole layout. Writing past the end throws, and the
                // inner catch then abandons the save.
                ms_iSaveData    = new byte[STORE_SIZE_PLY];
                try
                {
                    // Store the version field as a literal
                    for(char c : new String("0.44").toCharArray())
                        ms_iSaveData[iBufferPos++]  = (byte)(c);

                    // Write the flags for the player/multiplayer game states
                    ms_iSaveData[iBufferPos++]  = (byte)((ModeMenu.ms_bSavedGame_1P) ? 1 : 0);
                    ms_iSaveData[iBufferPos++]  = (byte)((ModeMenu.ms_bSavedGame_MP) ? 1 : 0);

                    iBufferPos  += asBytes(ModeQuiz.ms_s1P_GameStage, ms_iSaveData, iBufferPos);
                    iBufferPos  += asBytes(ModeQuiz.ms_s1P_GameWorld, ms_iSaveData, iBufferPos);
                    iBufferPos  += asBytes(ModeQuiz.ms_s1P_NumContestants, ms_iSaveData, iBufferPos);
                    iBufferPos  += asBytes(ModeQuiz.ms_s1P_TotalScore, ms_iSaveData, iBufferPos);
                    iBufferPos  += asBytes(ModeQuiz.ms_s1P_ContestantID, ms_iSaveData, iBufferPos);

                    // Store the contestant name
                    for(int i = 0; i < 4; i++)
                    {
                        // Each name takes exactly four bytes: longer names are cut to four
                        // characters, shorter ones are padded, and each char is narrowed to its
                        // low eight bits.
                        if(i < ModeQuiz.ms_s1P_ContestantName.length())
                            ms_iSaveData[iBufferPos++]  = (byte)(ModeQuiz.ms_s1P_ContestantName.charAt(i));
                        else
                            ms_iSaveData[iBufferPos++]  = 0x20; // Pad with blanks.
                    }

                    // Store the game medals
                    for(int i = 0; i < ModeQuiz.ms_iGameMedals.length; i++)
                    {
                        for(int j = 0; j < ModeQuiz.ms_iGameMedals[i].length; j++)
                            ms_iSaveData[iBufferPos++]  = ModeQuiz.ms_iGameMedals[i][j];
                    }

                    // Store the multiplayer data
                    iBufferPos  += asBytes(ModeQuiz.ms_sMP_GameStage, ms_iSaveData, iBufferPos);
                    iBufferPos  += asBytes(ModeQuiz.ms_sMP_GameWorld, ms_iSaveData, iBufferPos);
                    iBufferPos  += asBytes(ModeQuiz.ms_sMP_NumContestants, ms_iSaveData, iBufferPos);
                    for(int i = 0; i < 4; i++)
                    {
                        iBufferPos  += asBytes(ModeQuiz.ms_sMP_TotalScore[i], ms_iSaveData, iBufferPos);
                        iBufferPos  += asBytes(ModeQuiz.ms_sMP_ContestantID[i], ms_iSaveData, iBufferPos);

                        for(int j = 0; j < 4; j++)
                        {
                            if(j < ModeQuiz.ms_sMP_ContestantName[i].length())
                                ms_iSaveData[iBufferPos++]  = (byte)(ModeQuiz.ms_sMP_ContestantName[i].charAt(j));
                            else
                                ms_iSaveData[iBufferPos++]  = 0x20; // Pad with blanks.
                        }
                    }

                    // Store the hi-scores data
                    iBufferPos  += asBytes(ModeQuiz.ms_iBestScore, ms_iSaveData, iBufferPos);
                    // These fields are bytes already and are copied in unconverted, one byte each,
                    // matching the single-byte reads in LoadData.
                    ms_iSaveData[iBufferPos++]  = ModeQuiz.ms_iBestScorePlayer;

                    iBufferPos  += asBytes(ModeQuiz.ms_lBestTime, ms_iSaveData, iBufferPos);
                    ms_iSaveData[iBufferPos++]  = ModeQuiz.ms_iBestTimePlayer;

                    ms_iSaveData[iBufferPos++]  = ModeQuiz.ms_iBestCombo;
                    ms_iSaveData[iBufferPos++]  = ModeQuiz.ms_iBestComboPlayer;

                    ms_iSaveData[iBufferPos++]  = ModeQuiz.ms_iBestCorrects;
                    ms_iSaveData[iBufferPos++]  = ModeQuiz.ms_iBestCorrectsPlayer;

                    // Store the questions/used questions data
                    for(int i = 0; i < 10; i++)
                    {
                        for(int j = 0; j < ModeQuiz.ms_iUsedQuestionBitmap[i].length; j++)
                            iBufferPos  += asBytes(ModeQuiz.ms_iUsedQuestionBitmap[i][j], ms_iSaveData, iBufferPos);
                        iBufferPos  += asBytes(ModeQuiz.ms_iUsedQuestion[i], ms_iSaveData, iBufferPos);
                    }

                    // Save all the changes onto the phone's memory.
                    SaveFILE(STORE_NAME_PLY, iBufferPos);
                }
                catch(Exception e) {}

                ms_iSaveData    = null;
            } else if(_iTarget == SAVE_REC)
            {
                // The fixed part of this layout is 768 bytes of records plus 50 bytes of
                // achievements, 818 in all. One byte per challenger flag is added on top, and the
                // total must fit in the 1600-byte buffer.
                ms_iSaveData    = new byte[STORE_SIZE_REC];
                try
                {
                    for(int j = 0; j < 16; j++)
                    {
                        for(int k = 0; k < 3; k++)
                        {
                            for(int m = 0; m < 4; m++)
                            {
                                // Same four-byte padding and truncation rule as the player names.
                                if(m < ModeMenu.ms_zHiScoreNames[j][k].length())
                                    ms_iSaveData[iBufferPos++]  = (byte)(ModeMenu.ms_zHiScoreNames[j][k].charAt(m));
                                else
                                    ms_iSaveData[iBufferPos++]  = 0x20; // Pad with blanks.
                            }
                            iBufferPos  += asBytes(ModeMenu.ms_iHiScorePoint[j][k], ms_iSaveData, iBufferPos);
                            iBufferPos  += asBytes(ModeMenu.ms_iHiScoreChara[j][k], ms_iSaveData, iBufferPos);
                            iBufferPos  += asBytes(ModeMenu.ms_iHiScoreMedal[j][k], ms_iSaveData, iBufferPos);
                        }
                    }

                    for(int i = 0; i < ModeMenu.ms_bChallengerUnlocked.length; i++)
                        ms_iSaveData[iBufferPos++]  = (byte)((ModeMenu.ms_bChallengerUnlocked[i]) ? 1 : 0);

                    for(int i = 0; i < 10; i++)
                    {
                        ms_iSaveData[iBufferPos++]  = (byte)((ModeMenu.ms_bAchievementCleared[i]) ? 1 : 0);

                        for(int j = 0; j < 4; j++)
                        {
                            if(j < ModeMenu.ms_zAchievementName[i].length())
                                ms_iSaveData[iBufferPos++]  = (byte)(ModeMenu.ms_zAchievementName[i].charAt(j));
                            else
                                ms_iSaveData[iBufferPos++]  = 0x20; // Pad with blanks.
                        }
                    }

                    // Save all the changes onto the phone's memory.
                    SaveFILE(STORE_NAME_REC, iBufferPos);
                }
                catch(Exception e) {}

                ms_iSaveData    = null;
            } else if(_iTarget == SAVE_SYS)
            {
                ms_iSaveData    = new byte[STORE_SIZE_SYS];
                try
                {
                    // One byte of the ten allocated carries data. The rest stay zero and are
                    // stored with it.
                    ms_iSaveData[iBufferPos++]  = (byte)((Game.ms_bVibration) ? 1 : 0);

                    // Save all the changes onto the phone's memory.
                    SaveFILE(STORE_NAME_SYS, iBufferPos);
                }
                catch(Exception e) {}

                ms_iSaveData    = null;
            }
        }
        catch(Exception e) {}
    }

    /**
     * Fixed buffer size for each slot. SaveFILE stores the whole buffer, trailing zeros included,
     * not just the bytes written.
     */
    static final int    STORE_SIZE_PLY  = 500;
    static final int    STORE_SIZE_REC  = 1600;
    static final int    STORE_SIZE_SYS  = 10;
    /**
     * Preferences file names, one per slot.
     */
    static final String STORE_NAME_PLY  = "BZP";
    static final String STORE_NAME_REC  = "BZR";
    static final String STORE_NAME_SYS  = "BZS";
    static final String POSTMORTEM_NAME = "PM";
    /**
     * SAVE_* and LOAD_* share the values 0..2. LoadData compares against SAVE_*, so either set
     * selects the same slot.
     */
    static final int    SAVE_PLY        = 0;    // Save player game-state data.
    static final int    SAVE_REC        = 1;    // Save hi-score/miscellaneous data.
    static final int    SAVE_SYS        = 2;    // Save system flags (vibration).
    static final int    LOAD_PLY        = 0;    // Load player game-state data.
    static final int    LOAD_REC        = 1;    // Load hi-score/miscellaneous data.
    static final int    LOAD_SYS        = 2;    // Load system flags (vibration).
    /**
     * Filled by SaveData and stored by SaveFILE, then set back to null once the save attempt ends.
     */
    static byte[]       ms_iSaveData;       // Buffer used while saving data.

    /**
     * Clears the string array by nullifying all its entries.
     * @param _zStringArray the array to clear
     */
    static void ClearLanguageSection(String[] _zStringArray)
    {
        for (int i=0; i < _zStringArray.length; i++)
        {
            _zStringArray[i]    = null;
        }
    }

    /**
     * Reads the texts of a language section for the currently-selected language into the given array.
     * @param _iLanguageSection the section of the text file to read
     * @param _zStringArray the array receiving the texts
     * @param _iTextsToLoad indices of the texts to keep, or null to keep all of them
     */
	static void LoadLanguageSection(int _iLanguageSection, String[] _zStringArray, short[] _iTextsToLoad)
    {
        DataInputStream vInputS         = null;
        int             iLanguageStartPos = 0;
        int             iStrings        = 0;
        int[]         iStringLength	= null;
        char[]          iStringData	= null;
        int             iChar           = 0;

        // Free memory before loading.
        System.gc();

        try
        {
            // Open the text file of the current language and section
            vInputS = new DataInputStream(Buzz.context.getResources().openRawResource(Main.ms_zLanguageSectionTextFile[Main.ms_iCurrentLanguage][_iLanguageSection]));

            // Skip to the start of the section
            if(_iLanguageSection < 3)
            {
                // Sections 0..2 find their start in a table of four-byte offsets at the head of
                // the file: skip to entry _iLanguageSection, read it, then skip the rest of the
                // way. For section 2 with an entry of 100, the code skips 8, reads 4 (now at 12),
                // then skips 100 - 8 - 4 = 88, landing at byte 100.
                vInputS.skip(_iLanguageSection * 4);
                iLanguageStartPos = vInputS.readInt();
                vInputS.skip(iLanguageStartPos - (_iLanguageSection * 4) - 4);
            } else
            {
                // Other sections start right after a single four-byte header.
                vInputS.skip(4);
            }
           
            // Now retrieve the number of Strings in this LanguageSection
            iStrings = vInputS.readShort();

	    // Holds the length of each string
             iStringLength = new int[iStrings];
            // We process the string data in here
	    iStringData =  new char[vInputS.readShort()];

            // Now read in the lengths of the strings
            for(int i = 0; i < iStrings; i++) 
			{
	            // A length is one byte, or two when the high bit is set, in which case its low
	            // seven bits combine with the next byte shifted left by 7. Bytes 85 02 give 5 | (2
	            // << 7) = 261. readByte is signed, so a set high bit makes the first value
	            // negative, and the 0x80 test still catches it.
	            iStringLength[i] = vInputS.readByte();
	            if((iStringLength[i] & 0x80) != 0)
	            {
	                iStringLength[i]    = (iStringLength[i] & 0x7F) | ((vInputS.readByte()) << 7);
	            }
	        }
        }
        catch (Exception e)
        {
            // A failure while reading the header leaves _zStringArray untouched and returns after
            // closing the stream.
            System.gc();

            try { if(vInputS != null) vInputS.close(); } catch (IOException ex) {}
            return;
        }

        // Parse the number of elements we read from the Stream, and add the Strings to the Array
        try
        {
            // Every string is read even when it is not kept, because the stream has to move past
            // its bytes to reach the next one. _zStringArray needs at least iStrings entries.
            for (int i=0; i < iStrings; i++)
            {
                // Read the characters of this string.
		 for (int j=0; j < iStringLength[i]; j++)
                {
                    // Each byte maps to one char in 0..255. iStringData is reused for every string
                    // and sized from the header total, so it must be at least as long as the
                    // longest string.
                    iChar = (byte)(vInputS.readByte());
                    // Turn the signed byte into an unsigned character value.
                    if(iChar < 0)
                        iChar   += 256;
                    iStringData[j] = (char)iChar;
                }

                // If we want all texts, always copy this one string into
                //  memory, if we only want a few specific strings, look
                //  for this one in the list, that way we don't care what
                //  order entries are in the list, or if there are duplicates.
                if(_iTextsToLoad == null)
                {
                    _zStringArray[i]   = new String(iStringData, 0, iStringLength[i]);
                } else
                {
                    // Linear search of the wanted indices. An index not listed sets its slot to
                    // null, overwriting whatever the array held there before.
                    int j = 0;

                    for(j = 0; j < _iTextsToLoad.length; j++)
                    {
                        if(_iTextsToLoad[j] == i)
                            break;
                    }
                    if(j < _iTextsToLoad.length)
                        _zStringArray[i]    = new String(iStringData, 0, iStringLength[i]);
                    else
                        _zStringArray[i]    = null;
                }
            }
        }
        catch (Exception e)
        {
        }
        // Reached after success or after a failure among the strings. Entries already filled keep
        // their values.
        try { vInputS.close(); } catch (IOException e) {}
        System.gc();
    }



    /**
     * Values held in ms_iGMGOperationMode.
     */
    static final int    GMG_MODE_OFF            = 0;
    static final int    GMG_MODE_ON             = 1;
    static final int    GMG_MODE_SLIDESHOW      = 2;

    /**
     * Values held in ms_iGMGAppState, which OpenWapLink checks.
     */
    static final int    GMG_STATE_CLOSE         = 0;
    static final int    GMG_STATE_OPEN          = 1;

    /**
     * Values held in ms_iGMGType.
     */
    static final int    GMG_TYPE_WAP            = 0;
    static final int    GMG_TYPE_STATIC         = 1;

    /**
     * Values held in ms_iGMGLocation.
     */
    static final int    GMG_LOCATION_BOOT       = 0;
    static final int    GMG_LOCATION_MENU       = 1;
    static final int    GMG_LOCATION_EXIT       = 2;

    /**
     * Indices into ms_zGMGUrl: three links plus the text link.
     */
    static final int    GMG_URL1                = 0;
    static final int    GMG_URL2                = 1;
    static final int    GMG_URL3                = 2;
    static final int    GMG_URLT                = 3;

    /**
     * Indices into ms_vTextGMG, one text per slot.
     */
    static final int    GMG_PROMPT_TEXT         = 0;
    static final int    GMG_MENU_TEXT           = 1;
    static final int    GMG_CLOSE_MESSAGE_TEXT  = 2;
    static final int    GMG_MESSAGE_TEXT        = 3;
    static final int    GMG_URLT_TEXT           = 4;

    /**
     * Two-letter suffixes indexed by Main.ms_iCurrentLanguage; parseLines appends one to each tag
     * to pick the lines for the current language.
     */
    static final String GMG_LOCATIONSUFFIX_DEFAULT  = "gn";
    static final String[] GMG_LOCATIONSUFFIX  = {"en", "fr", "it", "de", "es", "pt", "br"};

    static final String FILE_GMG_TEXTS  = "/GMG/GMG_settings.txt";

    static int      ms_iGMGOperationMode;   // 0 for off, 1 for on, 2 for slideshow
    static int      ms_iGMGAppState;        // 0 for closed (quit the app), 1 for open (keep the app open)
    static int      ms_iGMGType;            // 0 for WAP page, 1 for Static page.
    static int      ms_iGMGLocation;        // Where in the game will we place the menu, 0 for boot screen, 1 for game menu, 2 for game exit.
    static boolean  ms_bGMG_IMGT_Exists;    // Do we have an IMGT resource in the program?

    static String   ms_zGMGPrompt;
    static String   ms_zGMGMenu;
    static String   ms_zGMGClose_Message;
    static String   ms_zGMGMessage;
    static String[] ms_zGMGUrl;
    static String[] ms_zGMGImages;
    static String   ms_zGMGStaticImage;

    /**
     * Five texts indexed by the GMG_*_TEXT constants, filled by parseLines, LoadGMGTexts and
     * QueryGMGParameters.
     */
    static String[]   ms_vTextGMG           = new String[5];
    static boolean      ms_bOpenWAP_Available = false;
    static boolean      ms_bConnectivityAvailable   = false;

    /**
     * Sets the GMG mode first. Only when the mode is not off does it go on to the app state, page
     * type, URL table and menu location, each taking a default when its setting is null. A
     * non-null setting matching none of the expected words leaves the field at its earlier value.
     */
    static void QueryGMGParameters()
    {
        String  zGMGOperationMode   = null;
        String  zGMGAppState        = null;
        String  zGMGType            = null;
        String  zGMGLocation        = null;
		
		int jad = 0;
        
		if(jad == 0){
	        ms_iGMGOperationMode = GMG_MODE_OFF;    // Default is OFF!
		}

        if( (zGMGOperationMode != null) && (jad != 0) )
        {
            // Matching is exact and case-sensitive, so "off" matches none of these.
            if(zGMGOperationMode.equals("Off") == true)
                ms_iGMGOperationMode = GMG_MODE_OFF;
            else if(zGMGOperationMode.equals("On") == true)
                ms_iGMGOperationMode = GMG_MODE_ON;
            else if(zGMGOperationMode.equals("Slideshow") == true)
                ms_iGMGOperationMode = GMG_MODE_SLIDESHOW;
        }

        // Only parse the remaining parameters if GMG is enabled.
        if(ms_iGMGOperationMode != MiscUtils.GMG_MODE_OFF)
        {
            if(zGMGAppState != null)
            {
                if(zGMGAppState.equals("Open") == true)
                    ms_iGMGAppState = GMG_STATE_OPEN;
                else if(zGMGAppState.equals("Close") == true)
                    ms_iGMGAppState = GMG_STATE_CLOSE;
            } else {
                ms_iGMGAppState = GMG_STATE_CLOSE;  // Default is CLOSE
            }

            if(zGMGType != null)
            {
                if(zGMGType.equals("WAP") == true)
                    ms_iGMGType = GMG_TYPE_WAP;
                else if(zGMGType.equals("Static") == true)
                    ms_iGMGType = GMG_TYPE_STATIC;
            } else {
                ms_iGMGType = GMG_TYPE_WAP; // Default is Open WAP Link
            }

            // Gather the URLs.
            ms_zGMGUrl  = new String[4];    // We have 3 links + 1 text link

            ms_zGMGUrl[GMG_URL1]    = "http://1.com";
            ms_zGMGUrl[GMG_URL2]    = "http://2.com";
            ms_zGMGUrl[GMG_URL3]    = "http://3.com";
            ms_zGMGUrl[GMG_URLT]    = "http://T.com";

            String tempURLT = ms_zGMGUrl[GMG_URLT];

            if(ms_zGMGUrl[GMG_URLT] != null)
                ms_vTextGMG[GMG_URLT_TEXT]  = tempURLT;

            // Disable GMG if the URLs needed for the chosen type are missing.
            if( (ms_iGMGType == GMG_TYPE_WAP && (ms_zGMGUrl[GMG_URL1] == null || ms_zGMGUrl[GMG_URL2] == null || ms_zGMGUrl[GMG_URL3] == null)) ||
                (ms_iGMGOperationMode == GMG_MODE_ON && ms_iGMGType == GMG_TYPE_STATIC && ms_zGMGUrl[GMG_URLT] == null)
            )
            {
                // Reached when a WAP page lacks any of the three links, or an On-mode static page
                // lacks the text link. A Slideshow static page passes without the text link.
                ms_iGMGOperationMode= GMG_MODE_OFF;
                ms_bOpenWAP_Available  = false;
            } else
            {
                // Read the menu location.
                if(zGMGLocation != null)
                {
                    if(zGMGLocation.equals("Exit") == true)
                        ms_iGMGLocation = GMG_LOCATION_EXIT;
                    else if(zGMGLocation.equals("Menu") == true)
                        ms_iGMGLocation = GMG_LOCATION_MENU;
                    else if(zGMGLocation.equals("Boot") == true)
                        ms_iGMGLocation = GMG_LOCATION_BOOT;

                    // The imgt raw resource is probed by opening it. openRawResource throws
                    // Resources.NotFoundException when the resource is absent, and the catch turns
                    // that into false. The probe runs only when a location setting was given.
                    try
                    {
                        // Check for the IMGT resource...
                        InputStream zGMG_IMGT =  Buzz.context.getResources().openRawResource(R.raw.imgt);
                        if(zGMG_IMGT == null)
                            ms_bGMG_IMGT_Exists = false;
                        else
                            ms_bGMG_IMGT_Exists = true;
                    }
                    catch(Exception e)
                    {
                        ms_bGMG_IMGT_Exists = false;
                    }

                } else {
                    ms_iGMGLocation = GMG_LOCATION_MENU;     // Default is menu
                }
            }
        }
    }

    /**
     * Reads the gmg_settings raw resource, splits it into lines, parses them into the GMG text
     * fields, and supplies a default menu text. An IOException turns GMG off; other exceptions are
     * not caught here.
     */
    static void LoadGMGTexts()
    {
        try
        {
            InputStream zInputStream    = Buzz.context.getResources().openRawResource(R.raw.gmg_settings);
            // At this point, open the GMG textfile and read in the required strings.
            int             iLastChar   = 0x00;
            char            cChar;
            StringBuffer    buff        = new StringBuffer();
            Vector          zVectorLines= new Vector();

            while ((iLastChar = zInputStream.read()) != -1)
            {
                // Each byte becomes one char directly, so multi-byte characters are not decoded.
                // Non-ASCII text can be given as backslash-u escapes, which convertUnicodeString
                // expands.
                cChar = (char) iLastChar;
                // A carriage return ends a line and line feeds are dropped, so CRLF endings give
                // one entry per line with no empty entries between them.
                if (cChar == '\r') {
                    zVectorLines.addElement(buff.toString());
                    buff.delete(0, buff.length());
                    continue;
                }
                else if(cChar == '\n') {
                    continue;
                }
                buff.append(cChar);
            }

            // At last add the last String
            if(buff != null)
                zVectorLines.addElement(buff.toString());

            // By this point the text after the last carriage return has also been added, as an
            // empty string when the file ends with one. parseLines skips empty lines.
            zInputStream.close();

            // At this point, we need to parse each line of the vector
            parseLines(zVectorLines);

            // Fall back to a default menu text.
            if(ms_zGMGMenu == null)
            {
                // Used only when no menu line for the current language set a text.
                ms_zGMGMenu = convertUnicodeString("Menu");
                ms_vTextGMG[GMG_MENU_TEXT]  = ms_zGMGMenu;
            }

            // Disable GMG without a menu text.
            if(ms_zGMGMenu == null)
                ms_iGMGOperationMode = GMG_MODE_OFF;
        }
        catch (IOException ex)
        {
            ms_iGMGOperationMode = GMG_MODE_OFF;
        }
    }

    /**
     * Scans every non-empty line for tags ending in the current language's suffix. It stores the
     * text after the tag, unescaped, in both its named field and its ms_vTextGMG slot. A later
     * line with the same tag overwrites an earlier one. Main.ms_iCurrentLanguage must be a valid
     * index into GMG_LOCATIONSUFFIX (0..6).
     */
    static void parseLines(Vector _zLines)
    {
        int     iTotalLines = _zLines.size();
        String  zTempLine;

        for(int i = 0; i < iTotalLines; i++)
        {
            zTempLine   = (String)(_zLines.elementAt(i));
            if(zTempLine.equals("") == false)
            {
                // The substring start equals the tag length: "[GMG-Prompt-" plus a two-letter
                // suffix and "]" is 15 characters, so the text begins at index 15.
                if(zTempLine.startsWith("[GMG-Prompt-" + GMG_LOCATIONSUFFIX[Main.ms_iCurrentLanguage] + "]") == true)
                {
                    ms_zGMGPrompt   = convertUnicodeString(zTempLine.substring(15));
                    if(ms_zGMGPrompt != null)
                        ms_vTextGMG[GMG_PROMPT_TEXT]  = ms_zGMGPrompt;
                }
                else if((zTempLine.startsWith("[GMG-Prompt-gn]") == true) && (ms_zGMGPrompt == null))
                {
                    // The generic prompt is taken only while no prompt has been set, so a
                    // localized prompt wins whichever line comes first.
                    ms_zGMGPrompt   = convertUnicodeString(zTempLine.substring(15));
                    // Use the generic prompt when no localized one was found
                    if(ms_zGMGPrompt != null)
                        ms_vTextGMG[GMG_PROMPT_TEXT]  = ms_zGMGPrompt;
                }
                else
                if(zTempLine.startsWith("[GMG-Menu-" + GMG_LOCATIONSUFFIX[Main.ms_iCurrentLanguage] + "]") == true)
                {
                    // 13 is the length of the menu tag with its two-letter suffix. The message and
                    // close tags below use 16 and 14 for the same reason.
                    ms_zGMGMenu = convertUnicodeString(zTempLine.substring(13));
                    if(ms_zGMGMenu != null)
                        ms_vTextGMG[GMG_MENU_TEXT]  = ms_zGMGMenu;
                }
                else
                if(zTempLine.startsWith("[GMG-Message-" + GMG_LOCATIONSUFFIX[Main.ms_iCurrentLanguage] + "]") == true)
                {
                    ms_zGMGMessage  = convertUnicodeString(zTempLine.substring(16));
                    if(ms_zGMGMessage != null)
                        ms_vTextGMG[GMG_MESSAGE_TEXT]  = ms_zGMGMessage;
                }
                else
                if(zTempLine.startsWith("[GMG-Close-" + GMG_LOCATIONSUFFIX[Main.ms_iCurrentLanguage] + "]") == true)
                {
                    ms_zGMGClose_Message    = convertUnicodeString(zTempLine.substring(14));
                    if(ms_zGMGClose_Message != null)
                        ms_vTextGMG[GMG_CLOSE_MESSAGE_TEXT]  = ms_zGMGClose_Message;
                }
            }
        }
    }

    /**
     * Expands each backslash-u escape with four hex digits into that single char and copies every
     * other char unchanged. For example, the six characters backslash, u, 0, 0, 4, 1 become "A". A
     * backslash not followed by u, or too close to the end for four digits, is kept as it is.
     * Non-hex digits make Integer.parseInt throw NumberFormatException, which this method does not
     * catch. A null input returns null.
     */
    static String convertUnicodeString(String text)
    {
        if(text != null) {
            int i = 0;
            int numberOfChars = text.length();
    
            StringBuffer result = new StringBuffer();
            while(i < numberOfChars) {
    
                char c = text.charAt(i);
                // i + 6 <= numberOfChars ensures the backslash, the u and all four digits lie
                // inside the string.
                if((c == '\\') && (i + 6 <= numberOfChars) && (text.charAt(i + 1) == 'u')) {
    
                    // unicode hex character value, e.g. "\u00E9"
                    char decoded = (char)Integer.parseInt(text.substring(i + 2, i + 6), 16);
                    result.append(decoded);
                    i += 6;
    
                } else {
    
                    result.append(c);
                    i++;
                }
            }
            return result.toString();
        }
        
        return null;
    }

    /**
     * Behaviour depends on the GMG app state: the close state quits the whole app, and any other
     * value requests a state change instead.
     */
    static void OpenWapLink(String _vLink)
    {
        if(ms_iGMGAppState == GMG_STATE_CLOSE)
        {
            Buzz.ms_vMain.quitApp();
        }
        else
        {
            // State that opens the GMG link.
            Main.RequestStateChange(79);
        }
    }
}
