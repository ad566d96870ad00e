/*
 * Persists game progress and settings in Android SharedPreferences, and loads localized texts from
 * raw resources. SaveData packs static fields of ModeMenu, ModeQuiz and Game into the shared
 * buffer ms_iSaveData with the big-endian asBytes helpers, and SaveFILE stores that buffer as a
 * hex string. LoadData reverses this through OpenSavedData and intFromBytes/longFromBytes, reading
 * each field in the same order it was written. One target constant selects the store in both
 * directions. LoadLanguageSection decodes a packed string table, while QueryGMGParameters,
 * LoadGMGTexts and parseLines fill the GMG mode and text fields; all resource and preference
 * access goes through Buzz.context.
 */
package com.sollanex.buzz.rachael;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Canvas;
import android.util.Log;

import com.evsatix.buzzpack.R;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.math.BigInteger;
import java.util.Vector;

public class MiscUtils {
	
	static boolean	ms_bShowDebug				 		= false;
	static boolean	ms_bAllowLogging			 		= true;

	static void HandleDebugKeys(){
		
	}
	static void DrawDebug(Canvas _g){
		
	}
	
	static final String			POSTMORTEM_NAME		= "PM";
	static void ReadPostmortemData() {}
	static void DebugPostmortemMsg(String _zMessage) {}
	
	static boolean Delete(String _File)
	{
		Log.d("TRACEEEEEEEEEEEEEEEE","TRACE-Delete");
		return true;
	}
	
	/**
	 * Buffer that SaveData fills and SaveFILE encodes; SaveData nulls it after each save, so
	 * SaveFILE only finds data while it is called from inside SaveData.
	 */
	static byte[] ms_iSaveData;
	/**
	 * Every store uses this same key, so only the preferences file name passed as _File tells the
	 * three stores apart.
	 */
	static final String recordName 		= "ms_iSaveData";
	
	/**
	 * Parses the hex string stored under recordName with BigInteger in base 16 and returns its
	 * two's-complement bytes, e.g. "100" gives 256 and so {1, 0}. It returns null when nothing is
	 * stored or when any exception occurs, such as text that is not valid hex.
	 */
	static byte[] OpenSavedData(String _File)
	{
		byte indata []=null;
		try {
			
			SharedPreferences prefs = Buzz.context.getSharedPreferences(_File, Context.MODE_PRIVATE);
			String s = prefs.getString(recordName, null);
			Log.d("TRACEEEEEEEEEE","Trace"+s);
			if(s==null)
			{
			}
			else
			{
				Log.d("STRINGGGGGGGG",""+s.getBytes());
				BigInteger aBig = new BigInteger(s,16);
				indata = aBig.toByteArray();
			}
			
		}catch (Exception e) {}
		
		return indata;
		
	}
	
	
	/**
	 * Reads ms_iSaveData as a big-endian two's-complement BigInteger and stores its base-16 text,
	 * e.g. {1, 0} becomes 256 and is stored as "100"; commit writes synchronously. Any exception,
	 * including one from a null buffer, is swallowed and nothing is stored.
	 */
	static void SaveFILE(String _File,int _iSize)
	{
		Log.d("TRACEEEEEEEEEEEEEEEE","TRACE-SaveFILE");
		SharedPreferences prefereceObj;
		SharedPreferences.Editor      editor;
		try 
		{
		     prefereceObj    = Buzz.context.getSharedPreferences(_File, Context.MODE_PRIVATE);
		     editor      	= prefereceObj.edit();
		     BigInteger bigInt = new BigInteger(ms_iSaveData); 
		     String strVal=bigInt.toString(16);
		     editor.putString(recordName,strVal);
		     Log.d("TRACEEEEEE",""+editor.commit());  
		}
		catch (Exception e) {}
	}
	
	/**
	 * Each store has a preferences file name, a buffer size and a target id; the SAVE_ and LOAD_
	 * ids of a store are equal, so one id selects the same store in either method.
	 */
	static final String STORE_NAME_SYS		= "BZS";
	static final int STORE_SIZE_SYS			= 10;
	static final int SAVE_SYS				= 2;
	static final int LOAD_SYS				= 2;
	
	static final String STORE_NAME_REC		= "BZR";
	/**
	 * The record layout uses 16*3 entries of 16 bytes (768 bytes), one byte per challenger flag
	 * and 10 achievements of 5 bytes (50 bytes), which must all fit in this size.
	 */
	static final int STORE_SIZE_REC			= 1600;	
	static final int SAVE_REC				= 1;
	static final int LOAD_REC				= 1;
	
	static final String STORE_NAME_PLY		= "BZP";
	static final int STORE_SIZE_PLY			= 500;	
	static final int SAVE_PLY				= 0;
	static final int LOAD_PLY				= 0;

	/**
	 * Selects the store by _iTarget and decodes its bytes at a running offset, writing straight
	 * into the static fields. Any exception, such as reading past the end of a short array, ends
	 * the load and keeps the fields already set. An unknown target or a missing store changes
	 * nothing.
	 */
	static void LoadData( int _iTarget )
	{
		try
		{		
			int i = 0;
			int j = 0;
			int k = 0;
			int iOffset = 0;
			byte[] iData;
			// Scratch buffer reused for every 4-byte name; each stored byte is cast to one char.
			char[] iNameChars = new char[4];
			switch( _iTarget ) 
			{
			// ----------------------------------------------------------------------------------
			case LOAD_REC:
				iData = OpenSavedData(STORE_NAME_REC);
				
				if( iData != null )
				{
					// A grid of 16 rows by 3 entries; each entry is 4 name bytes followed by three
					// big-endian ints for points, chara and medal.
					for( j = 0; j < 16; j++ )
					{
						for( k = 0; k < 3; k++ )
						{
							for( i = 0; i < 4; i++ )
							{
								iNameChars[i] = (char) iData[iOffset++];
							}
							ModeMenu.ms_zHiScoreNames[j][k] = new String(iNameChars);
	
							ModeMenu.ms_iHiScorePoint[j][k] = intFromBytes(iData, iOffset);
							iOffset += 4;
							ModeMenu.ms_iHiScoreChara[j][k] = intFromBytes(iData, iOffset);
							iOffset += 4;
							ModeMenu.ms_iHiScoreMedal[j][k] = intFromBytes(iData, iOffset);
							iOffset += 4;
						}
					}
					
					// The number of flags read follows the array's current length, so resizing it
					// shifts every later field relative to data saved before.
					for( i = 0; i < ModeMenu.ms_bChallengerUnlocked.length; i++ )
					{
						ModeMenu.ms_bChallengerUnlocked[i] = iData[iOffset++] != 0;
					}
					
					// Ten achievements of 5 bytes each: a cleared flag, then 4 name bytes.
					for( i = 0; i < 10; i++ )
					{
						ModeMenu.ms_bAchievementCleared[i] = iData[iOffset++] != 0;
						for( j = 0; j < 4; j++ ) {
							iNameChars[j] = (char) iData[iOffset++];
						}
						ModeMenu.ms_zAchievementName[i] = new String(iNameChars);
					}
					
					iData = null;
				}		
				break;
	
			// ----------------------------------------------------------------------------------
			case LOAD_PLY:
				iData = OpenSavedData(STORE_NAME_PLY);
				
				if( iData != null )
				{
					// Skips the 4 version bytes that SaveData writes first; their value is not
					// checked.
					iOffset+=4;
					
					ModeMenu.ms_bSavedGame_1P = iData[iOffset++] != 0;
					ModeMenu.ms_bSavedGame_MP = iData[iOffset++] != 0;
					
					ModeQuiz.ms_s1P_GameStage = intFromBytes(iData, iOffset);
					iOffset += 4;
					ModeQuiz.ms_s1P_GameWorld = intFromBytes(iData, iOffset);
					iOffset += 4;
					ModeQuiz.ms_s1P_NumContestants = intFromBytes(iData, iOffset);
					iOffset += 4;
					ModeQuiz.ms_s1P_TotalScore = intFromBytes(iData, iOffset);
					iOffset += 4;
					ModeQuiz.ms_s1P_ContestantID = intFromBytes(iData, iOffset);
					iOffset += 4;
					for( i = 0; i < 4; i++ ) {
						iNameChars[i] = (char) iData[iOffset++];
					}
					// Trim removes the space padding that SaveData adds to names shorter than 4
					// characters; the high-score and achievement names above keep it.
					ModeQuiz.ms_s1P_ContestantName = new String(iNameChars).trim();
					
					// One byte per medal, in the order of the array's current dimensions.
					for( i = 0; i < ModeQuiz.ms_iGameMedals.length; i++ ) {
						for( j = 0; j < ModeQuiz.ms_iGameMedals[i].length; j++ ) {
							ModeQuiz.ms_iGameMedals[i][j] = iData[iOffset++];
						}
					}
					
					
					ModeQuiz.ms_sMP_GameStage = intFromBytes(iData, iOffset);
					iOffset += 4;
					ModeQuiz.ms_sMP_GameWorld = intFromBytes(iData, iOffset);
					iOffset += 4;
					ModeQuiz.ms_sMP_NumContestants = intFromBytes(iData, iOffset);
					iOffset += 4;
					// Four multiplayer slots of 12 bytes each: total score, contestant id and
					// name.
					for( i = 0; i < 4; i++ ) {
						ModeQuiz.ms_sMP_TotalScore[i] = intFromBytes(iData, iOffset);
						iOffset += 4;
						ModeQuiz.ms_sMP_ContestantID[i] = intFromBytes(iData, iOffset);
						iOffset += 4;
						for( j = 0; j < 4; j++ ) {
							iNameChars[j] = (char) iData[iOffset++];
						}
						ModeQuiz.ms_sMP_ContestantName[i] = new String(iNameChars).trim();
					}
					
					ModeQuiz.ms_iBestScore = intFromBytes(iData, iOffset);
					iOffset += 4;
					ModeQuiz.ms_iBestScorePlayer = iData[iOffset++];
					// The only 8-byte field; it must match the long overload of asBytes on the
					// save side.
					ModeQuiz.ms_lBestTime = longFromBytes(iData, iOffset);
					iOffset += 8;
					ModeQuiz.ms_iBestTimePlayer = iData[iOffset++];
					ModeQuiz.ms_iBestCombo = iData[iOffset++];
					ModeQuiz.ms_iBestComboPlayer = iData[iOffset++];
					ModeQuiz.ms_iBestCorrects = iData[iOffset++];
					ModeQuiz.ms_iBestCorrectsPlayer = iData[iOffset++];
					
					// For each of 10 entries: the bitmap ints, with their count taken from the
					// live array, then one used-question int.
					for( i = 0; i < 10; i++ ) {
						for( j = 0; j < ModeQuiz.ms_iUsedQuestionBitmap[i].length; j++ ) {
							ModeQuiz.ms_iUsedQuestionBitmap[i][j] = intFromBytes(iData, iOffset);
							iOffset += 4;
						}
						
						ModeQuiz.ms_iUsedQuestion[i] = intFromBytes(iData, iOffset);
						iOffset += 4;
					}
					
					iData = null;
				}
				break;
	
			case LOAD_SYS:
				iData = OpenSavedData(STORE_NAME_SYS);
				if( iData != null )
				{
					// Only a stored 1 counts as true, while the other flags in this method accept
					// any nonzero byte.
					Game.ms_bVibration = iData[iOffset++] == 1;
					
					iData = null;
				}		
				break;
			}
		}
		catch (Exception e) {}
		
	}
	
	/**
	 * Allocates a fresh fixed-size buffer for the target, writes the fields at a running offset,
	 * hands the buffer to SaveFILE and drops it. If the fields outgrow the buffer, the index
	 * exception is caught and nothing is stored. An unknown target does nothing.
	 */
	static void SaveData( int _iTarget )
	{
		try 
		{
			int i = 0;
			int j = 0;
			int k = 0;
			int iOffset = 0;
	
			switch( _iTarget ) 
			{
			// ----------------------------------------------------------------------------------
			case SAVE_REC:
				ms_iSaveData = new byte[STORE_SIZE_REC];
				
				for( j = 0; j < 16; j++ )
				{
					for( k = 0; k < 3; k++ )
					{
						for( i = 0; i < 4; i++ )
						{
							// Each name takes exactly 4 bytes: it is cut after 4 characters or
							// padded with spaces, e.g. "AB" becomes 'A','B',' ',' '. The byte cast
							// keeps only the low 8 bits of each char.
							if( i < ModeMenu.ms_zHiScoreNames[j][k].length() ) {
								ms_iSaveData[iOffset++] = (byte) ModeMenu.ms_zHiScoreNames[j][k].charAt(i);
							} else {
								ms_iSaveData[iOffset++] = (byte) ' ';
							}
						}
					
						// Each asBytes overload returns the number of bytes it wrote (4 for int),
						// which moves the offset past the field.
						iOffset += asBytes(ModeMenu.ms_iHiScorePoint[j][k], ms_iSaveData, iOffset);
						iOffset += asBytes(ModeMenu.ms_iHiScoreChara[j][k], ms_iSaveData, iOffset);
						iOffset += asBytes(ModeMenu.ms_iHiScoreMedal[j][k], ms_iSaveData, iOffset);
					}
				}
				
				for( i = 0; i < ModeMenu.ms_bChallengerUnlocked.length; i++ )
				{
					ms_iSaveData[iOffset++] = (byte) (ModeMenu.ms_bChallengerUnlocked[i]? 1:0);
				}
				
				for( i = 0; i < 10; i++ )
				{		
					ms_iSaveData[iOffset++] = (byte) (ModeMenu.ms_bAchievementCleared[i]? 1:0);
					
					for( j = 0; j < 4; j++ ) {
						if( j < ModeMenu.ms_zAchievementName[i].length() ) {
							ms_iSaveData[iOffset++] = (byte) ModeMenu.ms_zAchievementName[i].charAt(j);
						} else {
							ms_iSaveData[iOffset++] = (byte) ' ';
						}
					}
				}
				
				SaveFILE(STORE_NAME_REC, iOffset);
				
				ms_iSaveData = null;
				
				break;
	
			// ----------------------------------------------------------------------------------
			case SAVE_PLY:
				
				ms_iSaveData = new byte[STORE_SIZE_PLY];
				
				// Four version characters open the player store; LoadData skips exactly 4 bytes,
				// so this text must stay 4 characters long.
				String versionText = "0.44";
				char[] iVersionChars = versionText.toCharArray();
				for( i = 0; i < iVersionChars.length; i++ )
				{
					ms_iSaveData[iOffset++] = (byte) iVersionChars[i];
				}
				
				ms_iSaveData[iOffset++] = (byte)(ModeMenu.ms_bSavedGame_1P? 1:0);
				ms_iSaveData[iOffset++] = (byte)(ModeMenu.ms_bSavedGame_MP? 1:0);
				// The field order from here on must match LoadData's reads one for one; a new
				// field has to go into the same position in both methods.
				iOffset += asBytes(ModeQuiz.ms_s1P_GameStage, ms_iSaveData,iOffset);
				iOffset += asBytes(ModeQuiz.ms_s1P_GameWorld, ms_iSaveData, iOffset);
				iOffset += asBytes(ModeQuiz.ms_s1P_NumContestants, ms_iSaveData, iOffset);
				iOffset += asBytes(ModeQuiz.ms_s1P_TotalScore, ms_iSaveData, iOffset);
				iOffset += asBytes(ModeQuiz.ms_s1P_ContestantID, ms_iSaveData, iOffset);
				for( i = 0; i < 4; i++ ) {
					if( i < ModeQuiz.ms_s1P_ContestantName.length() ) {
						ms_iSaveData[iOffset++] = (byte) ModeQuiz.ms_s1P_ContestantName.charAt(i);
					} else {
						ms_iSaveData[iOffset++] = (byte) ' ';
					}
				}
				for( i = 0; i < ModeQuiz.ms_iGameMedals.length; i++ ) {
					for( j = 0; j < ModeQuiz.ms_iGameMedals[i].length; j++ ) {
						ms_iSaveData[iOffset++] = ModeQuiz.ms_iGameMedals[i][j];
					}
				}
				
				iOffset += asBytes(ModeQuiz.ms_sMP_GameStage, ms_iSaveData, iOffset);
				iOffset += asBytes(ModeQuiz.ms_sMP_GameWorld, ms_iSaveData, iOffset);
				iOffset += asBytes(ModeQuiz.ms_sMP_NumContestants, ms_iSaveData, iOffset);
				for( i = 0; i < 4; i++ ) {
					iOffset += asBytes(ModeQuiz.ms_sMP_TotalScore[i], ms_iSaveData, iOffset);
					iOffset += asBytes(ModeQuiz.ms_sMP_ContestantID[i], ms_iSaveData, iOffset);
					for( j = 0; j < 4; j++ ) {
						if( j < ModeQuiz.ms_sMP_ContestantName[i].length() ) {
							ms_iSaveData[iOffset++] = (byte) ModeQuiz.ms_sMP_ContestantName[i].charAt(j);
						} else {
							ms_iSaveData[iOffset++] = (byte) ' ';
						}
					}
				}
	
				iOffset += asBytes(ModeQuiz.ms_iBestScore, ms_iSaveData, iOffset);
				ms_iSaveData[iOffset++] = ModeQuiz.ms_iBestScorePlayer;
				// LoadData reads 8 bytes here with longFromBytes, so this call must resolve to the
				// long overload of asBytes.
				iOffset += asBytes(ModeQuiz.ms_lBestTime, ms_iSaveData, iOffset);
				ms_iSaveData[iOffset++] = ModeQuiz.ms_iBestTimePlayer;
				ms_iSaveData[iOffset++] = ModeQuiz.ms_iBestCombo;
				ms_iSaveData[iOffset++] = ModeQuiz.ms_iBestComboPlayer;
				ms_iSaveData[iOffset++] = ModeQuiz.ms_iBestCorrects;
				ms_iSaveData[iOffset++] = ModeQuiz.ms_iBestCorrectsPlayer;
				
				for( i = 0; i < 10; i++ ) {
					for( j = 0; j < ModeQuiz.ms_iUsedQuestionBitmap[i].length; j++ ) {
						iOffset += asBytes(ModeQuiz.ms_iUsedQuestionBitmap[i][j], ms_iSaveData, iOffset);
					}
					
					iOffset += asBytes(ModeQuiz.ms_iUsedQuestion[i], ms_iSaveData, iOffset);
				}
				
				SaveFILE(STORE_NAME_PLY, iOffset);
				ms_iSaveData = null;
				break;
	
			// ----------------------------------------------------------------------------------
			case SAVE_SYS:
				ms_iSaveData = new byte[STORE_SIZE_SYS];
				
				// A single vibration byte; the other 9 bytes of the 10-byte buffer stay zero.
				ms_iSaveData[iOffset++] = (byte)(Game.ms_bVibration? 1:0);
				
				SaveFILE(STORE_NAME_SYS, iOffset);
				
				ms_iSaveData = null;
				
				break;
			}
	
		}
		catch (Exception e) {
			// Drops the partly filled buffer so that no later SaveFILE call can store it.
			ms_iSaveData = null;
		} 
	}
	/**
	 * Builds a big-endian long, most significant byte first. Masking with 0xFF turns negative
	 * bytes into 0-255, e.g. seven zero bytes followed by 1 give 1, and a 1 at the seventh byte
	 * with zeros elsewhere gives 256.
	 */
	static long longFromBytes(byte[] data, int offset) {
		long iRet = (long)((char)data[offset] & 0xFF) << 56;
		iRet += (long)((char)data[offset+1] & 0xFF) << 48;
		iRet += (long)((char)data[offset+2] & 0xFF) << 40;
		iRet += (long)((char)data[offset+3] & 0xFF) << 32;
		iRet += (long)((char)data[offset+4] & 0xFF) << 24;
		iRet += (long)((char)data[offset+5] & 0xFF) << 16;
		iRet += (long)((char)data[offset+6] & 0xFF) << 8;
		iRet += ((char)data[offset+7] & 0xFF);
		return iRet;
	}
	/**
	 * Same big-endian assembly over 4 bytes, e.g. {0, 0, 1, 0x2C} gives 300; four 0xFF bytes give
	 * -1 because the top byte sets the sign bit.
	 */
	static int intFromBytes(byte[] data, int offset) {
		int iRet = ((char)data[offset] & 0xFF) << 24;
		iRet += ((char)data[offset+1] & 0xFF) << 16;
		iRet += ((char)data[offset+2] & 0xFF) << 8;
		iRet += ((char)data[offset+3] & 0xFF);
		return iRet;
	}
	/**
	 * Combines two bytes high-first; the cast to short restores the sign, so {0xFF, 0xFE} gives
	 * -2.
	 */
	static short shortFromBytes(byte[] data, int offset) {
		int iRet = ((char)data[offset] & 0xFF) << 8;
		iRet += ((char)data[offset+1] & 0xFF);
		return (short) iRet;
	}
	/**
	 * Writes offset through offset+7, high byte first, and returns 8 so callers can advance; the
	 * caller must leave 8 bytes of room.
	 */
	static int asBytes(long i, byte[] data, int offset) {
		data[offset++] = (byte)((i >> 56) & 0xFF);
		data[offset++] = (byte)((i >> 48) & 0xFF);
		data[offset++] = (byte)((i >> 40) & 0xFF);
		data[offset++] = (byte)((i >> 32) & 0xFF);
		data[offset++] = (byte)((i >> 24) & 0xFF);
		data[offset++] = (byte)((i >> 16) & 0xFF);
		data[offset++] = (byte)((i >> 8) & 0xFF);
		data[offset] = (byte)(i & 0xFF);
		return 8;
	}
	
	/**
	 * Big-endian 4-byte form, e.g. 300 is written as 0, 0, 1, 0x2C.
	 */
	static int asBytes(int i, byte[] data, int offset) {
		data[offset++] = (byte)((i >> 24) & 0xFF);
		data[offset++] = (byte)((i >> 16) & 0xFF);
		data[offset++] = (byte)((i >> 8) & 0xFF);
		data[offset] = (byte)(i & 0xFF);
		return 4;
	}
	
	static int asBytes(short i, byte[] data, int offset) {
		data[offset++] = (byte)((i >> 8) & 0xFF);
		data[offset] = (byte)(i & 0xFF);
		return 2;
	}
	
	static int asBytes(byte i, byte[] data, int offset) {
		data[offset] = i;
		return 1;
	}
	
	/**
	 * Stores true as 1 and false as 0, the same flag form that SaveData writes inline.
	 */
	static int asBytes(boolean i, byte[] data, int offset) {
		data[offset] = (byte) (i?1:0);
		return 1;
	}

	/**
	 * The offset is passed as a one-element array so the advanced read position reaches the
	 * caller.
	 */
	static byte byteFromBytes(byte[] data, int[] offset) {
		byte cRet = data[offset[0]];
		offset[0]++;
		return cRet;
	}
	
	static boolean booleanFromBytes(byte[] data, int[] offset) {
		boolean z = data[offset[0]]!=0;
		offset[0]++;
		return z;
	}
	
	//--------------------------------------------------------------------------------------------------
	static final String FILE_GMG_TEXTS			= "/GMG/GMG_settings.txt";
	
	static final int GMG_TYPE_WAP					= 0;
	static final int GMG_TYPE_STATIC				= 1;

	/**
	 * Slot indices into ms_vTextGMG, which has exactly five entries.
	 */
	static final int GMG_PROMPT_TEXT				= 0;
	static final int GMG_MENU_TEXT					= 1;
	static final int GMG_CLOSE_MESSAGE_TEXT			= 2;
	static final int GMG_MESSAGE_TEXT				= 3;
	static final int GMG_URLT_TEXT					= 4;

	/**
	 * Indices into ms_zGMGUrl; GMG_URLT is the last of its four slots.
	 */
	static final int GMG_URL1						= 0;
	static final int GMG_URL2						= 1;
	static final int GMG_URL3						= 2;
	static final int GMG_URLT						= 3;
	
	static final String GMG_LOCATIONSUFFIX_DEFAULT	= "gn";
	
	/**
	 * Indexed by Main.ms_iCurrentLanguage, so the language index must lie in 0-6; every suffix has
	 * two letters, which fixes the substring offsets used in parseLines.
	 */
	static final String[] GMG_LOCATIONSUFFIX		= new String[]{"en", "fr", "it", "de", "es", "pt", "br"};
	static final int GMG_LOCATION_EXIT				= 2;
	static final int GMG_LOCATION_MENU				= 1;
	static final int GMG_LOCATION_BOOT				= 0;	
	
	static final int GMG_MODE_ON					= 1;
	static final int GMG_MODE_OFF					= 0;
	static final int GMG_MODE_SLIDESHOW				= 2;

	static final int GMG_STATE_CLOSE 				= 0;
	static final int GMG_STATE_OPEN 				= 1;
	
	static int ms_iGMGOperationMode,
			ms_iGMGType,
			ms_iGMGLocation,
			ms_iGMGAppState;
	
	static boolean 	ms_bOpenWAP_Available,
					ms_bGMG_IMGT_Exists;
	
	/**
	 * parseLines sets these texts and also copies each non-null one into its ms_vTextGMG slot.
	 */
	static String  ms_zGMGMenu,
			ms_zGMGPrompt,
			ms_zGMGMessage,
			ms_zGMGClose_Message,
			ms_zGMGStaticImage,
			ms_zGMGUrl[];
	
	static String[]  ms_zGMGImages;
	
	static String[] ms_vTextGMG 	= new String[5];

	static boolean	ms_bConnectivityAvailable = false;
	
	/**
	 * Reads a text section of the current language into _zStringArray; with _iTextsToLoad, keeps
	 * only the listed indices and sets the others to null.
	 */
	static void LoadLanguageSection(int _iLanguageSection, String[] _zStringArray, short[] _iTextsToLoad)
	{
		int iStrings;
		int iStringLength[];
		char iStringData[];

		System.gc();

		try
		{
			DataInputStream vInputS = new DataInputStream(Buzz.context.getResources().openRawResource(Main.ms_zLanguageSectionTextFile[Main.ms_iCurrentLanguage][_iLanguageSection]));

			// Sections below 3 begin with a table of 4-byte start positions. For section 2 the
			// stream skips 8 bytes, reads the int at bytes 8-11 and then skips start minus 12
			// bytes to land on the data.
			if(_iLanguageSection < 3)
			{
				vInputS.skip(_iLanguageSection * 4);				// offset of start of this language's data
				int iLanguageStartPos = vInputS.readInt();
				vInputS.skip(iLanguageStartPos - (_iLanguageSection * 4) - 4);				// move to where our language's data is
			}
			else
			{
				// Other sections open with a 4-byte header that is skipped.
				vInputS.skip(4);
			}

			// Header: a short giving the string count, then a short giving the scratch buffer's
			// size in chars.
			iStrings = vInputS.readShort();
			iStringLength = new int[iStrings];
			iStringData = new char[vInputS.readShort()];

			for(int i = 0; i < iStrings; i++)
			{
				// A length is one byte, or if its high bit is set, the low 7 bits plus the next
				// byte shifted by 7; e.g. 0x85 then 0x02 gives 5 + 256 = 261.
				iStringLength[i] = vInputS.readByte();
				if((iStringLength[i] & 0x80) != 0)
				{
					iStringLength[i] &= 0x7F;
					iStringLength[i] |= (vInputS.readByte() & 0xFF) << 7;
				}
			}

			for(int i = 0; i < iStrings; i++)
			{
				// The scratch array is refilled from index 0 for each string, and each byte
				// becomes a char in the range 0-255.
				for(int j = 0; j < iStringLength[i]; j++)
				{
					iStringData[j] = (char)(vInputS.readByte() & 0xFF);
				}

				int j;
				// Linear search for i in the wanted list; j reaching the list length means i is
				// not wanted.
				for(j = 0; _iTextsToLoad != null && j < _iTextsToLoad.length && _iTextsToLoad[j] != i; j++);

				_zStringArray[i] = (_iTextsToLoad == null || j < _iTextsToLoad.length) ? new String(iStringData, 0, iStringLength[i]) : null;
			}
			vInputS.close();
		}
		catch(Exception _err)
		{
		}

		System.gc();
	}

	/**
	 * Sets the mode to off. The block below runs only when a different mode has been chosen, and
	 * then it fills the state, type, URLs and location with defaults, switching the mode back to
	 * off when a URL that the type needs is missing.
	 */
	static void QueryGMGParameters()
	{
		// Init default GMG vars

		ms_iGMGOperationMode = GMG_MODE_OFF;
		if( false )
		{
			if( false )
			{
				String zGMGOperationMode = null;
				if( zGMGOperationMode.equals("Off") )
				{
					ms_iGMGOperationMode = GMG_MODE_OFF;
				}
				else if( zGMGOperationMode.equals("On") )
				{
					ms_iGMGOperationMode = GMG_MODE_ON;			
				}
				else if( zGMGOperationMode.equals("Slideshow") )
				{
					ms_iGMGOperationMode = GMG_MODE_SLIDESHOW;				
				}
			}
		}
		
		if( ms_iGMGOperationMode != GMG_MODE_OFF )
		{	
			
			if( false )
			{
				String zGMGAppState = null;
				if( zGMGAppState.equals("Open") )
				{
					ms_iGMGAppState = GMG_STATE_OPEN;
				}
				else if( zGMGAppState.equals("Close") )
				{
					ms_iGMGAppState = GMG_STATE_CLOSE;
				}
			}
			else
			{
				ms_iGMGAppState	= GMG_STATE_CLOSE;
			}
			
			
			if( false )
			{
				String zGMGType = null;
				if( zGMGType.equals("WAP") )
				{
					ms_iGMGType = GMG_TYPE_WAP;
				}
				else if( zGMGType.equals("Static") )
				{
					ms_iGMGType = GMG_TYPE_STATIC;
				}
			}
			else
			{
				ms_iGMGType = GMG_TYPE_WAP;
			}
			
			ms_zGMGUrl	= new String[4];	

			ms_zGMGUrl[0] = "http://1.com";
			ms_zGMGUrl[1] = "http://2.com";
			ms_zGMGUrl[2] = "http://3.com";
			ms_zGMGUrl[3] = "http://T.com";
			

			String tempURLT = ms_zGMGUrl[3];
			if(ms_zGMGUrl[3]!=null)
			{
				ms_vTextGMG[GMG_URLT_TEXT] = tempURLT;					
			}
			
			// The WAP type needs the first three URLs, and the static type in on mode needs the
			// URLT slot.
			if( ( ms_iGMGType == GMG_TYPE_WAP && ( ms_zGMGUrl[0] == null || ms_zGMGUrl[1] == null || ms_zGMGUrl[2] == null ) )	||
				( ms_iGMGOperationMode == GMG_MODE_ON && ms_iGMGType == GMG_TYPE_STATIC && ms_zGMGUrl[3] == null ) )
			{
				ms_iGMGOperationMode	= GMG_MODE_OFF;
				ms_bOpenWAP_Available	= false;
			}
			else
			{
				if( false )
				{
					String zGMGLocation	= null;
					if( zGMGLocation.equals("Exit") )
					{
						ms_iGMGLocation = GMG_LOCATION_EXIT;
					}
					else if( zGMGLocation.equals("Menu") )
					{
						ms_iGMGLocation = GMG_LOCATION_MENU;
					}
					else if( zGMGLocation.equals("Boot") )
					{
						ms_iGMGLocation = GMG_LOCATION_BOOT;				
					}
					
					try
					{
						InputStream zGMG_IMGT = Buzz.context.getResources().openRawResource(R.raw.imgt_ra);
						if(zGMG_IMGT == null)
							ms_bGMG_IMGT_Exists = false;
						else
							ms_bGMG_IMGT_Exists = true;
					}
					catch( Exception e )
					{
						ms_bGMG_IMGT_Exists = false;
					}
				}
				else
				{
					ms_iGMGLocation = GMG_LOCATION_MENU;
				}
				
				
			}
		}
	}
	
	
	/**
	 * Reads the raw settings resource one byte at a time, ends a line at each '\r' and drops every
	 * '\n'. CRLF and CR line endings therefore both split lines, while LF-only text stays a single
	 * line. The lines then go to parseLines.
	 */
	static void LoadGMGTexts()
	{	
		try
		{
			InputStream zInputStream = Buzz.context.getResources().openRawResource(R.raw.gmg_settings_ra);
			StringBuffer buff = new StringBuffer();
			char cChar;
			int iLastChar;
			Vector zVectorLines = new Vector();
			while((iLastChar = zInputStream.read()) != -1) 
			{
				if((cChar = (char) iLastChar) == (char)'\r') 
				{
					zVectorLines.addElement(buff.toString());
					buff.delete(0, buff.length());
				} 
				else if (cChar != '\n') 
				{
					buff.append(cChar);
				}
			}
			// Adds the text after the last '\r', which may be empty; parseLines skips empty lines.
			if(buff !=null )
			{
				zVectorLines.addElement(buff.toString());
			}
			zInputStream.close();
			parseLines(zVectorLines);
			// Falls back to a fixed menu text when parseLines found none for the current language.
			if(MiscUtils.ms_zGMGMenu==null)
			{
				ms_zGMGMenu = convertUnicodeString("Menu");
				ms_vTextGMG[GMG_MENU_TEXT] = ms_zGMGMenu;
			}
			if(MiscUtils.ms_zGMGMenu==null)
			{
				ms_iGMGOperationMode = GMG_MODE_OFF;
			}
		}
		catch (IOException e) 
		{
			ms_iGMGOperationMode = GMG_MODE_OFF;
		}
	}
	/**
	 * Matches each non-empty line against tags that carry the current language suffix and stores
	 * the text after the tag. The default-suffix prompt is taken only while no prompt is set yet,
	 * so a prompt for the current language wins in either line order. Fields persist between
	 * calls, so a prompt from an earlier call blocks the default.
	 */
	static void parseLines(Vector _zLines)
	{
		String zTempLine;
		int iTotalLines = _zLines.size();
		for(int i=0;i<iTotalLines;i++)
		{
			zTempLine = (String) _zLines.elementAt(i);
			if (!zTempLine.equals("")) 
			{
				if(zTempLine.startsWith("[GMG-Prompt-"+GMG_LOCATIONSUFFIX[Main.ms_iCurrentLanguage]+"]"))
				{
					//skips the 15 characters of "[GMG-Prompt-fr]" 
					ms_zGMGPrompt = convertUnicodeString(zTempLine.substring(15));
					if(ms_zGMGPrompt!=null)
					{
						ms_vTextGMG[GMG_PROMPT_TEXT] = ms_zGMGPrompt;
					}
				}
				else if(zTempLine.startsWith("[GMG-Prompt-"+GMG_LOCATIONSUFFIX_DEFAULT+"]"))
				{
					//skips the 15 characters of "[GMG-Prompt-gn]" 
					if(ms_zGMGPrompt==null)
					{
						ms_zGMGPrompt = convertUnicodeString(zTempLine.substring(15));
						if(ms_zGMGPrompt!=null)
						{
							ms_vTextGMG[GMG_PROMPT_TEXT] = ms_zGMGPrompt;
						}
					}
				}
				else if(zTempLine.startsWith("[GMG-Menu-"+GMG_LOCATIONSUFFIX[Main.ms_iCurrentLanguage]+"]"))
				{
					//skips the 13 characters of "[GMG-Menu-fr]" 
					ms_zGMGMenu = convertUnicodeString(zTempLine.substring(13));
					if(ms_zGMGMenu!=null)
					{
					ms_vTextGMG[GMG_MENU_TEXT] = ms_zGMGMenu;
					}
				}
				else if(zTempLine.startsWith("[GMG-Message-"+GMG_LOCATIONSUFFIX[Main.ms_iCurrentLanguage]+"]"))
				{
					//skips the 16 characters of "[GMG-Message-fr]" 
					ms_zGMGMessage = convertUnicodeString(zTempLine.substring(16));
					if(ms_zGMGMessage!=null)
					{
					ms_vTextGMG[GMG_MESSAGE_TEXT] = ms_zGMGMessage;
					}
				}
				else if(zTempLine.startsWith("[GMG-Close-"+GMG_LOCATIONSUFFIX[Main.ms_iCurrentLanguage]+"]"))
				{
					//skips the 14 characters of "[GMG-Close-fr]"
					ms_zGMGClose_Message = convertUnicodeString(zTempLine.substring(14));
					if(ms_zGMGClose_Message!=null)
					{
					ms_vTextGMG[GMG_CLOSE_MESSAGE_TEXT] = ms_zGMGClose_Message;
					}
				}
			}
		}
	}
	/**
	 * Replaces each backslash-u escape followed by four hex digits with that char, e.g. the digits
	 * 00e9 become é, and copies everything else unchanged. An escape needs all 6 characters
	 * present; non-hex digits throw NumberFormatException. A null input returns null.
	 */
	static String convertUnicodeString(String s) {
		if(s!=null)
		{
			char c;
	        int i = 0, numberOfChars = s.length();
	
	        StringBuffer result = new StringBuffer();
	
	        while (i < numberOfChars){
	            c = s.charAt(i);
	            if (c == '\\' && (i + 6) <= numberOfChars && s.charAt(i + 1) == 'u') {
					char decoded = (char) Integer.parseInt(s.substring(i + 2, i + 6), 16);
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
	 * In the closed app state this quits the app; otherwise it asks Main for a state change.
	 */
	static void OpenWapLink(String _vLink) 
	{	
		
		if(ms_iGMGAppState==GMG_STATE_CLOSE)
		{
			Buzz.ms_vMain.quitApp();
		}
		else
		{
			Main.RequestStateChange( 79 );
		}
	}
	
}
