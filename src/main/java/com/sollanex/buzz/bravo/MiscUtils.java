/*
 * Serializes game progress, records and settings into big-endian byte buffers that are stored as
 * base-16 text in Android SharedPreferences, and loads language strings and ad-link texts from raw
 * resources. SaveData fills the shared static ms_iSaveData buffer field by field with the asBytes
 * helpers and hands it to SaveFILE, which stores the buffer, after which SaveData clears it.
 * LoadData reads OpenSavedData's bytes back in the same field order with the *FromBytes helpers
 * and writes the values into ModeMenu, ModeQuiz and Game statics. LoadLanguageSection decodes a
 * length-prefixed string table into a caller's array. QueryGMGParameters sets the ad-link mode,
 * type and URLs, and LoadGMGTexts splits a settings resource into lines that parseLines turns into
 * texts through convertUnicodeString.
 */
package com.sollanex.buzz.bravo;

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

// keeps misc data (saves, loads, debugging, etc)
@SuppressWarnings("unchecked")
public class MiscUtils
{
	// *** DEBUGGING
	static boolean ms_bShowDebug = false;
	// ***
	
	
	static boolean ms_bAllowLogging = true;
	
	
	static void HandleDebugKeys()
	{		
	}
	
	static void DrawDebug(Canvas _g)
	{
	}
	
	
	// by default, endianess is big
	static long longFromBytes(byte[] data, int offset) 
	{
		// Reads eight bytes from offset, most significant first, and sums them into a long; e.g.
		// bytes 00 00 00 00 00 00 01 2C give 300. The offset is not advanced, so callers add 8
		// themselves, and offset+7 must lie inside data.
		long iRet= (((long)(data[offset] & 0xff))<<56);
		
		iRet+= (((long)(data[offset + 1] & 0xff))<<48);
		iRet+= (((long)(data[offset + 2] & 0xff))<<40);
		iRet+= (((long)(data[offset + 3] & 0xff))<<32);
		
		iRet+= (((long)(data[offset + 4] & 0xff))<<24);
		// These three terms are computed as int before widening; each is masked to 0..255 and
		// shifted at most 16 bits, so it stays positive and adds correctly to the long.
		iRet+= (((data[offset + 5] & 0xff))<<16);
		iRet+= (((data[offset + 6] & 0xff))<<8);
		iRet+= (((data[offset + 7] & 0xff)));
		
		return iRet;	     
	}
	
	/**
	 * Big-endian four-byte read that leaves offset unchanged. The top byte shifted by 24 can set
	 * the sign bit, so FF FF FF FF yields -1 and 00 00 01 2C yields 300, which lets negative ints
	 * written by asBytes(int) read back unchanged.
	 */
	static int intFromBytes(byte[] data, int offset) 
	{
		int iRet= ((data[offset] & 0xff)<<24);
		
		iRet+= (((data[offset + 1] & 0xff))<<16);
		iRet+= (((data[offset + 2] & 0xff))<<8);
		iRet+= (((data[offset + 3] & 0xff)));
		
		return iRet;	     
	}
	
	/**
	 * Builds the value in an int and narrows it at the end: FF FE gives 65534, which the cast
	 * turns into -2.
	 */
	static short shortFromBytes(byte[] data, int offset) 
	{
		int iRet= ((data[offset] & 0xff)<<8);
		iRet+= (((data[offset + 1] & 0xff)));
		
		return (short)iRet;	     
	}
	
	/**
	 * Writes the long at count, most significant byte first, the mirror of longFromBytes. The
	 * returned 8 is the number of bytes written, which SaveData adds to its running offset; data
	 * must have room for count+8.
	 */
	static int asBytes(long i, byte[] data, int count) 
	{
		data[count++] = (byte)((i>>56) & 0xff);
		data[count++] = (byte)((i>>48) & 0xff);
		data[count++] = (byte)((i>>40) & 0xff);
		data[count++] = (byte)((i>>32) & 0xff);
		data[count++] = (byte)((i>>24) & 0xff);
		data[count++] = (byte)((i>>16) & 0xff);
		data[count++] = (byte)((i>>8) & 0xff);
		data[count++] = (byte)(i & 0xff);
		return 8;
	}
	
	/**
	 * Four-byte big-endian write matching intFromBytes, e.g. 300 becomes 00 00 01 2C; returns 4
	 * for the caller's offset.
	 */
	static int asBytes(int i, byte[] data, int count) 
	{
		data[count++] = (byte)((i>>24) & 0xff);
		data[count++] = (byte)((i>>16) & 0xff);
		data[count++] = (byte)((i>>8) & 0xff);
		data[count++] = (byte)(i & 0xff);
		return 4;
	}
	/**
	 * Two-byte big-endian write matching shortFromBytes; returns 2.
	 */
	static int asBytes(short i, byte[] data, int count) 
	{
		data[count++] = (byte)((i>>8) & 0xff);
		data[count++] = (byte)(i & 0xff);
		return 2;
	}
	
	/**
	 * Copies the byte unchanged; count is local, so the returned 1 is what moves the caller's
	 * offset.
	 */
	static int asBytes(byte i, byte[] data, int count) 
	{
		data[count] = i;
		return 1;
	}
	
	/**
	 * Stores true as 1 and false as 0, the encoding LoadData tests with != 0, or with == 1 for the
	 * vibration flag.
	 */
	static int asBytes(boolean i, byte[] data, int count) 
	{
		data[count++] = (i==true)?(byte)1:(byte)0;

		return 1;
	}
	
	/**
	 * Unlike the other readers, takes the offset as a one-element array used as a cursor: it reads
	 * data[offset[0]] and advances offset[0] in place, so successive calls walk the buffer.
	 */
	static byte byteFromBytes(byte[] data, int[] offset) 
	{
		byte cRet= (byte)data[offset[0]++];
		
		return cRet;	     
	}
	
	/**
	 * Same cursor convention as byteFromBytes; any nonzero byte reads as true.
	 */
	static boolean booleanFromBytes(byte[] data, int[] offset) 
	{
		boolean bRet= data[offset[0]++] != 0;
		
		return bRet;	     
	}
	
	
	static void ReadPostmortemData()
	{
	}
	
	
	
	//-----------------
	
	static void DebugPostmortemMsg(String _zMessage) 
	{
	}

	// saves are kept in shared preferences as hex strings
	static final String POSTMORTEM_NAME = "PM";
	/**
	 * Preference file names for the system, player and records stores; all three keep their bytes
	 * under the same key, recordName.
	 */
	static final String STORE_NAME_SYS = "BZS";
	static final String STORE_NAME_PLY = "BZP";
	static final String STORE_NAME_REC = "BZR";
	/**
	 * Store sizes in bytes; SaveData allocates buffers of these same lengths as literals, so
	 * changing one means changing both.
	 */
	static final int STORE_SIZE_SYS = 10;
	static final int STORE_SIZE_PLY = 500;
	static final int STORE_SIZE_REC = 1600;
	
	/**
	 * Only writes a debug log entry and reports success; no preferences are touched.
	 */
	static boolean Delete(String _File)
	{
		Log.d("ROBINNNNNNNNNNNNNNNN","ROBIN-Delete");
		return true;
	}
	
	/**
	 * Returns the bytes stored in the preference file named _File, or null when the key is absent
	 * or anything throws, e.g. a NumberFormatException for text that is not base-16. A null result
	 * makes LoadData leave that target's fields unchanged.
	 */
	static byte[] OpenSavedData(String _File)
	{
		byte iData[] = null;
		
		try 
		{
			SharedPreferences prefsPrivate =  Buzz.context.getSharedPreferences(_File, Context.MODE_PRIVATE);
			String hexString = prefsPrivate.getString(recordName, null);
			Log.d("ROBINNNNNNNNNN","Robin"+hexString);
			if(hexString == null)
			{
				iData = null;
			}
			else
			{ 
				Log.d("STRINGGGGGGGG",""+hexString.getBytes());
				// Parses the base-16 text written by SaveFILE into a BigInteger and takes its
				// two's-complement big-endian bytes.
				BigInteger b = new BigInteger(hexString,16);
				iData = b.toByteArray();
			}
		} 
		catch (Exception e) 
		{
			iData = null;
		}
					
		return iData;
	}

	/**
	 * Single key used in every store; which store is meant depends on the preference file name,
	 * not on the key.
	 */
	static final String recordName = "ms_iSaveData";
	/**
	 * Scratch buffer shared by SaveData and SaveFILE: SaveData allocates and fills it, SaveFILE
	 * reads it, and SaveData then sets it back to null, so SaveFILE only works while it is filled.
	 */
	static byte[] ms_iSaveData;
	
	
	/**
	 * Treats the whole of ms_iSaveData, including unused trailing zero bytes, as one signed
	 * big-endian number and stores its base-16 text under recordName in the preference file _File.
	 * commit writes synchronously and returns whether it succeeded; that result is only logged,
	 * and any exception is swallowed, so the caller never learns of a failed save.
	 */
	static void SaveFILE(String _File, int _iSize)
	{
		Log.d("ROBINNNNNNNNNNNNNNNN","ROBIN-SaveFILE");
		try 
		{
			SharedPreferences prefereceObj = Buzz.context.getSharedPreferences(_File, Context.MODE_PRIVATE);
			SharedPreferences.Editor edr = prefereceObj.edit();
			String strVal = new BigInteger(ms_iSaveData).toString(16);
			edr.putString(recordName, strVal);
			boolean iCheck = edr.commit();
			Log.d("ROBINNNNNN",""+iCheck);
		}
		catch(Exception e)
		{
		}		
	}
		
	/**
	 * Target selectors for SaveData and LoadData; LoadData compares against the SAVE_ values,
	 * which equal the LOAD_ ones.
	 */
	static final int SAVE_PLY = 0;
	static final int SAVE_REC = 1;
	static final int SAVE_SYS = 2;
	
	static final int LOAD_PLY = 0;
	static final int LOAD_REC = 1;
	static final int LOAD_SYS = 2;
	
	/**
	 * Copies one store's fields into the static game state in exactly the order SaveData writes
	 * them, so a change to one layout has to be mirrored in the other. Reading past the end of a
	 * short buffer throws, and the outer catch stops loading at that point: fields read before it
	 * keep their new values and later fields keep their old ones.
	 */
	static void LoadData(int _iTarget)
	{
		byte iData[];
		int iOffset = 0;
		
		try 
		{
			if(_iTarget == SAVE_PLY)	
			{		
				iData = OpenSavedData(STORE_NAME_PLY);
				
				if(iData != null)
				{
					char iNameBuffer[] = new char[4];
					
					// player data
					iOffset += 4;
					// The four version bytes skipped just above are not checked; the 1P and MP
					// saved-game flags follow them.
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
					
					for(int i = 0; i < 4; i++)
					{
						iNameBuffer[i] = (char)iData[iOffset++];
					}
					
					// Names are stored as four space-padded bytes, so trim restores a shorter
					// name, e.g. "AB  " becomes "AB".
					ModeQuiz.ms_s1P_ContestantName = new String(iNameBuffer).trim();
					
					// One byte per medal; the loop bounds come from the current array shapes,
					// which must match the shapes in place when the data was saved.
					for(int i = 0; i < ModeQuiz.ms_iGameMedals.length; i++)
					{
						for(int j = 0; j < ModeQuiz.ms_iGameMedals[i].length; j++)
						{
							ModeQuiz.ms_iGameMedals[i][j] = iData[iOffset++];
						}
					}

					// data for winners
					ModeQuiz.ms_sMP_GameStage = intFromBytes(iData, iOffset);
					iOffset += 4;
					ModeQuiz.ms_sMP_GameWorld = intFromBytes(iData, iOffset);
					iOffset += 4;
					ModeQuiz.ms_sMP_NumContestants = intFromBytes(iData, iOffset);
					iOffset += 4;
					
					for(int i = 0; i < 4; i++)
					{
						ModeQuiz.ms_sMP_TotalScore[i] = intFromBytes(iData, iOffset);
						iOffset += 4;
						ModeQuiz.ms_sMP_ContestantID[i] = intFromBytes(iData, iOffset);
						iOffset += 4;
						
						for(int j = 0; j < 4; j++)
						{
							iNameBuffer[j] = (char)iData[iOffset++];
						}
						
						ModeQuiz.ms_sMP_ContestantName[i] = new String(iNameBuffer).trim();
					}
					
					// best scores and competition scores
					ModeQuiz.ms_iBestScore = intFromBytes(iData, iOffset);
					iOffset += 4;
					ModeQuiz.ms_iBestScorePlayer = iData[iOffset++];

					ModeQuiz.ms_lBestTime = longFromBytes(iData, iOffset);
					iOffset += 8;
					ModeQuiz.ms_iBestTimePlayer = iData[iOffset++];
					ModeQuiz.ms_iBestCombo = iData[iOffset++];
					ModeQuiz.ms_iBestComboPlayer = iData[iOffset++];
					ModeQuiz.ms_iBestCorrects = iData[iOffset++];
					ModeQuiz.ms_iBestCorrectsPlayer = iData[iOffset++];
					
					// quiz data (question bitmaps, which questions are used)
					for(int i = 0; i < 10; i++)
					{
						// Each of the 10 entries holds its bitmap words and then one
						// ms_iUsedQuestion int, four bytes apiece.
						for(int j = 0; j < ModeQuiz.ms_iUsedQuestionBitmap[i].length; j++)
						{
							ModeQuiz.ms_iUsedQuestionBitmap[i][j] = intFromBytes(iData, iOffset);
							iOffset += 4;
						}
						
						ModeQuiz.ms_iUsedQuestion[i] = intFromBytes(iData, iOffset);
						iOffset += 4;
					}
				}
			}
			else if(_iTarget == SAVE_REC)	
			{
				iData = OpenSavedData(STORE_NAME_REC);
				if(iData != null)
				{
					char iNameBuffer[] = new char[4];
					
					// 16 groups of 3 entries of 16 bytes each: a 4-byte name, then the point,
					// character and medal ints, 768 bytes in all. These names are not trimmed, so
					// they keep their padding spaces.
					for(int i = 0; i < 16; i++)
					{
						for(int j = 0; j < 3; j++)
						{
							for(int k = 0; k < 4; k++)
							{
								iNameBuffer[k] = (char)iData[iOffset++];
							}
							
							ModeMenu.ms_zHiScoreNames[i][j] = new String(iNameBuffer);
							ModeMenu.ms_iHiScorePoint[i][j] = intFromBytes(iData, iOffset);
							iOffset += 4;
							ModeMenu.ms_iHiScoreChara[i][j] = intFromBytes(iData, iOffset);
							iOffset += 4;
							ModeMenu.ms_iHiScoreMedal[i][j] = intFromBytes(iData, iOffset);
							iOffset += 4;
						}
					}
					
					// One byte per challenger flag, as many as the array holds.
					for(int i = 0; i < ModeMenu.ms_bChallengerUnlocked.length; i++)
					{
						ModeMenu.ms_bChallengerUnlocked[i] = iData[iOffset++] != 0;
					}
					
					// 10 achievements of 5 bytes each: a cleared flag followed by a 4-byte name.
					for(int i = 0; i < 10; i++)
					{
						ModeMenu.ms_bAchievementCleared[i] = iData[iOffset++] != 0;
						
						for(int j = 0; j < iNameBuffer.length; j++)
						{
							iNameBuffer[j] = (char)iData[iOffset++];
						}
						
						ModeMenu.ms_zAchievementName[i] = new String(iNameBuffer);						
					}
				}		
			}
			else if(_iTarget == SAVE_SYS)	
			{
				iData = OpenSavedData(STORE_NAME_SYS);
				
				if(iData != null)
				{
					// Only a stored 1 turns vibration on; any other byte turns it off.
					Game.ms_bVibration = iData[iOffset++] == 1;
				}
			}
		}
		catch(Exception e)
		{
		}
		
		iData = null;		
	}
	
	
	/**
	 * Serializes the chosen target into a newly allocated ms_iSaveData and passes it to SaveFILE;
	 * any other target value does nothing. Each branch has its own catch, so a write past the
	 * buffer end or a null name skips SaveFILE and leaves the stored data as it was, and
	 * ms_iSaveData is cleared either way.
	 */
	static void SaveData(int _iTarget)
	{
		int iOffset = 0;
		
		try 
		{
			if(_iTarget == SAVE_PLY)		
			{		
				ms_iSaveData = new byte[500];

				try
				{
					// dont remove these
					String[] zVersion = {"0.4","4"};
					// The two parts join into four characters stored one byte each; LoadData skips
					// exactly four bytes, so the joined length must stay four.
					char iVersionChars[] = (zVersion[0]+zVersion[1]).toCharArray();
					
					for(int i = 0; i < iVersionChars.length; i++)
					{
						ms_iSaveData[iOffset++] = (byte)iVersionChars[i];
					}
					
					// player data
					ms_iSaveData[iOffset++] = (byte)((ModeMenu.ms_bSavedGame_1P)?1:0);
					ms_iSaveData[iOffset++] = (byte)((ModeMenu.ms_bSavedGame_MP)?1:0);
					
					iOffset += asBytes(ModeQuiz.ms_s1P_GameStage, ms_iSaveData, iOffset);
					iOffset += asBytes(ModeQuiz.ms_s1P_GameWorld, ms_iSaveData, iOffset);
					iOffset += asBytes(ModeQuiz.ms_s1P_NumContestants, ms_iSaveData, iOffset);
					iOffset += asBytes(ModeQuiz.ms_s1P_TotalScore, ms_iSaveData, iOffset);
					iOffset += asBytes(ModeQuiz.ms_s1P_ContestantID, ms_iSaveData, iOffset);
					
					// Names take exactly four bytes: longer names are cut, shorter ones padded
					// with spaces, and each char keeps only its low 8 bits.
					for(int i = 0; i < 4; i++)
					{
						if(i < ModeQuiz.ms_s1P_ContestantName.length())
						{
							ms_iSaveData[iOffset++] = (byte)ModeQuiz.ms_s1P_ContestantName.charAt(i);
						}
						else
						{
							ms_iSaveData[iOffset++] = (byte)' ';
						}
					}
					
					for(int i = 0; i < ModeQuiz.ms_iGameMedals.length; i++)
					{
						for(int j = 0; j < ModeQuiz.ms_iGameMedals[i].length; j++)
						{
							ms_iSaveData[iOffset++] = ModeQuiz.ms_iGameMedals[i][j];
						}
					}
					
					// data for winners
					iOffset += asBytes(ModeQuiz.ms_sMP_GameStage, ms_iSaveData, iOffset);
					iOffset += asBytes(ModeQuiz.ms_sMP_GameWorld, ms_iSaveData, iOffset);
					iOffset += asBytes(ModeQuiz.ms_sMP_NumContestants, ms_iSaveData, iOffset);
					
					for(int i = 0; i < 4; i++)
					{
						iOffset += asBytes(ModeQuiz.ms_sMP_TotalScore[i], ms_iSaveData, iOffset);
						iOffset += asBytes(ModeQuiz.ms_sMP_ContestantID[i], ms_iSaveData, iOffset);

						for(int j = 0; j < 4; j++)
						{
							if(j < ModeQuiz.ms_sMP_ContestantName[i].length())
							{
								ms_iSaveData[iOffset++] = (byte)ModeQuiz.ms_sMP_ContestantName[i].charAt(j);
							}
							else
							{
								ms_iSaveData[iOffset++] = (byte)' ';
							}
						}
					}
					
					// best scores and competition scores
					iOffset += asBytes(ModeQuiz.ms_iBestScore, ms_iSaveData, iOffset);
					ms_iSaveData[iOffset++] = ModeQuiz.ms_iBestScorePlayer;

					// The best time is the only long in the player layout and takes eight bytes.
					iOffset += asBytes(ModeQuiz.ms_lBestTime, ms_iSaveData, iOffset);
					ms_iSaveData[iOffset++] = ModeQuiz.ms_iBestTimePlayer;
					ms_iSaveData[iOffset++] = ModeQuiz.ms_iBestCombo;
					ms_iSaveData[iOffset++] = ModeQuiz.ms_iBestComboPlayer;
					ms_iSaveData[iOffset++] = ModeQuiz.ms_iBestCorrects;
					ms_iSaveData[iOffset++] = ModeQuiz.ms_iBestCorrectsPlayer;
					
					// quiz data (question bitmaps, which questions are used)
					for(int i = 0; i < 10; i++)
					{
						// Before this loop the layout has used 108 bytes plus one per medal; each
						// of the 10 passes adds 4 bytes per bitmap word plus 4, and the total has
						// to fit in the 500-byte buffer.
						for(int j = 0; j < ModeQuiz.ms_iUsedQuestionBitmap[i].length; j++)
						{
							iOffset += asBytes(ModeQuiz.ms_iUsedQuestionBitmap[i][j], ms_iSaveData, iOffset);
						}
						
						iOffset += asBytes(ModeQuiz.ms_iUsedQuestion[i], ms_iSaveData, iOffset);
					}

					SaveFILE(STORE_NAME_PLY, iOffset);
				}
				catch(Exception e)
				{
				}
				
				ms_iSaveData = null;
			}
			else if(_iTarget == SAVE_REC)	
			{
				// The 768 bytes of scores, one byte per challenger flag and 50 bytes of
				// achievements must fit in 1600.
				ms_iSaveData = new byte[1600];
				
				try
				{
					for(int i = 0; i < 16; i++)
					{
						for(int j = 0; j < 3; j++)
						{
							for(int k = 0; k < 4; k++)
							{
								if(k < ModeMenu.ms_zHiScoreNames[i][j].length())
								{
									ms_iSaveData[iOffset++] = (byte)ModeMenu.ms_zHiScoreNames[i][j].charAt(k);
								}
								else
								{
									ms_iSaveData[iOffset++] = (byte)' ';
								}
							}
							
							iOffset += asBytes(ModeMenu.ms_iHiScorePoint[i][j], ms_iSaveData, iOffset);
							iOffset += asBytes(ModeMenu.ms_iHiScoreChara[i][j], ms_iSaveData, iOffset);
							iOffset += asBytes(ModeMenu.ms_iHiScoreMedal[i][j], ms_iSaveData, iOffset);
						}
					}
						
					for(int i = 0; i < ModeMenu.ms_bChallengerUnlocked.length; i++)
					{
						ms_iSaveData[iOffset++] = (byte)((ModeMenu.ms_bChallengerUnlocked[i])?1:0);
					}
					
					for(int i = 0; i < 10; i++)
					{
						ms_iSaveData[iOffset++] = (byte)((ModeMenu.ms_bAchievementCleared[i])?1:0);
						
						for(int j = 0; j < 4; j++)
						{
							if(j < ModeMenu.ms_zAchievementName[i].length())
							{
								ms_iSaveData[iOffset++] = (byte)ModeMenu.ms_zAchievementName[i].charAt(j);
							}
							else
							{
								ms_iSaveData[iOffset++] = (byte)' ';
							}
						}
					}
					
					SaveFILE(STORE_NAME_REC, iOffset);
				}
				catch(Exception e)
				{
				}
				
				ms_iSaveData = null;
			}
			else if(_iTarget == SAVE_SYS)	
			{
				ms_iSaveData = new byte[10];

				try
				{
					// A single byte, 1 for vibration on and 0 for off, inside a 10-byte buffer.
					ms_iSaveData[iOffset++] = (byte)((Game.ms_bVibration)?1:0);
					
					SaveFILE(STORE_NAME_SYS, iOffset);
				}
				catch(Exception e)
				{
				}
				
				ms_iSaveData = null;
			}
		}
		catch(Exception e)
		{
		}		
	}	
	
	// *** text
	
	// location suffixes, indexed by Main.ms_iCurrentLanguage
	static final String[] GMG_LOCATIONSUFFIX = {"en", "fr", "it", "de", "es", "pt", "br"};
	static final String GMG_LOCATIONSUFFIX_DEFAULT = "gn";
	
	/**
	 * Ad-link texts indexed by the GMG_*_TEXT constants: prompt 0, menu 1, close message 2,
	 * message 3 and URL T 4.
	 */
	static String[] ms_vTextGMG = new String[5];
	
	static boolean ms_bConnectivityAvailable;
	
	static final String FILE_GMG_TEXTS = "/GMG/GMG_settings.txt";
	static final int GMG_MODE_OFF = 0;
	static final int GMG_MODE_ON = 1;
	static final int GMG_MODE_SLIDESHOW = 2;
	static final int GMG_LOCATION_BOOT = 0;
	static final int GMG_LOCATION_MENU = 1;
	static final int GMG_LOCATION_EXIT = 2;
	static final int GMG_URL1 = 0;
	static final int GMG_URL2 = 1;
	static final int GMG_URL3 = 2;
	static final int GMG_URLT = 3;
	static final int GMG_TYPE_WAP = 0;
	static final int GMG_TYPE_STATIC = 1;
	static final int GMG_STATE_CLOSE = 0;
	static final int GMG_STATE_OPEN = 1;
	static final int GMG_PROMPT_TEXT = 0;
	static final int GMG_MENU_TEXT = 1;
	static final int GMG_MESSAGE_TEXT = 3;
	static final int GMG_CLOSE_MESSAGE_TEXT = 2;
	static final int GMG_URLT_TEXT = 4;
	
	// ad link settings
	static int	ms_iGMGOperationMode;
	static int	ms_iGMGLocation;
	static int	ms_iGMGType;
	static int	ms_iGMGAppState;	// 0: Close - 1: Open
	static String 	ms_zGMGUrl[];
	static String	ms_zGMGPrompt;
	static String	ms_zGMGMenu;
	static String	ms_zGMGClose_Message;
	static String	ms_zGMGMessage;
	static String  ms_zGMGStaticImage;
	static String  ms_zGMGImages[];
	static boolean   ms_bGMG_IMGT_Exists = false;
	static boolean	ms_bOpenWAP_Available;	
	
	/**
	 * With the app state at CLOSE the app quits through Buzz.ms_vMain; otherwise Main is asked to
	 * change to state 79.
	 */
	static void OpenWapLink(String _vLink)
	{
		if (ms_iGMGAppState == GMG_STATE_CLOSE)
		{
			Buzz.ms_vMain.quitApp();
		}
		else
		{
			Main.RequestStateChange(79);				
		}
	}

	
	/**
	 * Sets every slot to null and keeps the array length, releasing strings held from a previous
	 * LoadLanguageSection.
	 */
	static void ClearLanguageSection(String[] _zStringArray)
	{
		for (int i = 0; i < _zStringArray.length; i++)
		{
			_zStringArray[i] = null;
		}
	}	
	
	/**
	 * Fills _zStringArray[i] with the i-th string of a packed section, read from the raw resource
	 * chosen by current language and section. With _iTextsToLoad null every string is kept;
	 * otherwise only listed indices are kept and the rest set to null. The array needs at least as
	 * many slots as the section has strings. Failures are swallowed, leaving later slots as they
	 * were, and the stream is closed in every case.
	 */
	static void LoadLanguageSection(int _iLanguageSection, String[] _zStringArray, short[] _iTextsToLoad)
	{
		int iStrings;
		int iStringLength[];
		char iStringData[];
		DataInputStream vInputS = null;

		
		System.gc();
		
		try
		{
			int iLanguageStartPos;

			
			
	    	vInputS = new DataInputStream(Buzz.context.getResources().openRawResource(Main.ms_zLanguageSectionTextFile[Main.ms_iCurrentLanguage][_iLanguageSection]));
			
			// Sections 0 to 2 begin with a table of four-byte offsets, one per section; e.g. for
			// section 2 with entry 100 the code skips 8 bytes, reads the int (now at byte 12),
			// then skips 100 - 8 - 4 = 88 to land on byte 100. Other sections only skip a
			// four-byte header.
			if(_iLanguageSection < 3) 
			{
				vInputS.skip(_iLanguageSection * 4);				// offset of start of this language's data
				iLanguageStartPos = vInputS.readInt();
				vInputS.skip(iLanguageStartPos - (_iLanguageSection * 4) - 4);				// move to where our language's data is
			}
			else
			{
				vInputS.skip(4);
			}
			
			// The header gives the string count and the size of one char buffer that every string
			// is decoded into in turn, so that size must be at least the longest string length.
			iStrings = vInputS.readShort();
			iStringLength = new int[iStrings];
			iStringData = new char[vInputS.readShort()];
			
			for(int i = 0; i < iStrings; i++)
			{
				// A length is one byte, or two when the first has its top bit set: the low 7 bits
				// of the first plus the second times 128; e.g. 0x85 0x02 gives 5 + 256 = 261.
				iStringLength[i] = vInputS.readByte();
				
				if((iStringLength[i] & 0x80) != 0)
				{
					iStringLength[i] &= 0x7F;
					iStringLength[i] |= (int)vInputS.readByte() << 7;
				}
			}
		
			for(int i = 0; i < iStrings; i++)
			{				
				for(int j = 0; j < iStringLength[i]; j++)
				{
					// Each character is one byte mapped to 0..255: readByte returns -23 for 0xE9,
					// and adding 256 gives char 233.
					int iChar = vInputS.readByte();
					
					if(iChar < 0)
					{
						iChar += 256;
					}
					
					iChar = (char)iChar;
					
					iStringData[j] = (char)iChar;
				}

				// Skipped strings are still decoded in full, which keeps the stream position in
				// step for the strings that follow.
				if(_iTextsToLoad == null)
				{
					// load all strings in the section
					_zStringArray[i] = new String(iStringData, 0, iStringLength[i]);
				}
				else
				{				
					// check if it's a string we actually need
					int j;					

					
					// Linear search for i in the wanted list; j ends equal to the list length when
					// i is absent.
					for(j = 0; j < _iTextsToLoad.length && _iTextsToLoad[j] != i; j++);
					
					if(j < _iTextsToLoad.length)
					{
						_zStringArray[i] =  new String(iStringData, 0, iStringLength[i]);
					}
					else
					{
						_zStringArray[i] = null;
					}
				}
			}
		}
		catch(Exception _err)
		{			
		}
		finally
		{
			if(vInputS != null)
			{
				try
				{
					vInputS.close();
				}
				catch(IOException _closeErr)
				{
				}
			}
		}
		
		System.gc();
	}
	

	/**
	 * Sets the ad-link mode, app state, type, URLs and location. A mode other than OFF goes on to
	 * fill the state, the type and four URL slots, copying URL T into ms_vTextGMG; the mode is
	 * then forced back to OFF when a WAP setup lacks one of the first three URLs or an ON static
	 * setup lacks URL T.
	 */
	static void QueryGMGParameters()
	{
		// parameters are never read, so the defaults below always apply
		boolean bParamString = false;
		String zGMGOperationMode = null;

		ms_iGMGOperationMode = GMG_MODE_OFF;
		
		if(bParamString)
		{
			if(zGMGOperationMode.equals("Off"))
			{
				ms_iGMGOperationMode = GMG_MODE_OFF;		
			}
			else if (zGMGOperationMode.equals("On"))
			{
				ms_iGMGOperationMode = GMG_MODE_ON;
			}
			else if (zGMGOperationMode.equals("Slideshow"))
			{
				ms_iGMGOperationMode = GMG_MODE_SLIDESHOW;
			}
		}
			
		//Check is GMG is off or on then don't load anythingelse
		if(ms_iGMGOperationMode != GMG_MODE_OFF)
		{
			// get app state
			String zGMGAppState = null;
			
			if(bParamString) 
			{
				if(zGMGAppState.equals("Open"))
				{
					ms_iGMGAppState = GMG_STATE_OPEN;
				}
				else  if (zGMGAppState.equals("Close"))
				{
					ms_iGMGAppState = GMG_STATE_CLOSE;
				}
			}
			else
			{
				ms_iGMGAppState = GMG_STATE_CLOSE; // 0: Close - 1: Open		
			}

			String zGMGType = null;
			
			if(bParamString) 
			{
				if(zGMGType.equals("WAP"))
				{
					ms_iGMGType = GMG_TYPE_WAP;
				}
				else  if (zGMGType.equals("Static"))
				{
					ms_iGMGType = GMG_TYPE_STATIC;
				}
			}
			else
			{
				ms_iGMGType = GMG_TYPE_WAP;
			}

			ms_zGMGUrl = new String[4];
			ms_zGMGUrl[GMG_URL1] = "http://1.com";
			ms_zGMGUrl[GMG_URL2] = "http://2.com";
			ms_zGMGUrl[GMG_URL3] = "http://3.com";
			ms_zGMGUrl[GMG_URLT] = "http://T.com";
			
			String	tempURLT;
			
			tempURLT = ms_zGMGUrl[GMG_URLT];
			
			if(tempURLT != null)
			{
				ms_vTextGMG[GMG_URLT_TEXT] = tempURLT;
			}

			//there's too much hassle without all 3 urls, urlt is optional depending on mode of operation
			if((ms_iGMGType == GMG_TYPE_WAP && (ms_zGMGUrl[GMG_URL1] == null || ms_zGMGUrl[GMG_URL2] == null || ms_zGMGUrl[GMG_URL3] == null)) ||
			   (ms_iGMGOperationMode == GMG_MODE_ON && ms_iGMGType == GMG_TYPE_STATIC &&  ms_zGMGUrl[GMG_URLT] == null))					   
			{
				ms_iGMGOperationMode = GMG_MODE_OFF;
				ms_bOpenWAP_Available = false;
			}
			else
			{
				String zGMGLocation = null;
				
				if(bParamString) 
				{
					if(zGMGLocation.equals("Exit"))
					{
						ms_iGMGLocation = GMG_LOCATION_EXIT;
					}
					else if(zGMGLocation.equals("Menu"))
					{
						ms_iGMGLocation = GMG_LOCATION_MENU;
					}
					else if(zGMGLocation.equals("Boot"))
					{
						ms_iGMGLocation = GMG_LOCATION_BOOT;
					}

					// A missing resource makes openRawResource throw Resources.NotFoundException,
					// which the catch turns into false.
					InputStream zGMG_IMGT;

					try
					{
						zGMG_IMGT = Buzz.context.getResources().openRawResource(R.raw.imgt_ra);

						if( zGMG_IMGT == null)
						{
							ms_bGMG_IMGT_Exists = false;
						}
						else
						{
							ms_bGMG_IMGT_Exists = true;
						}
					}
					catch(Exception ex)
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
	 * Reads the raw settings resource byte by byte into lines, passes them to parseLines, then
	 * makes sure a menu text exists. A carriage return ends a line and a line feed is dropped, so
	 * CRLF and CR-only files split alike, while a file with only line feeds becomes one line. Only
	 * IOException is caught, and it turns the ad link off.
	 */
	static void LoadGMGTexts() 
	{
		try 
		{
			InputStream zInputStream = Buzz.context.getResources().openRawResource(R.raw.gmg_settings_ra);
			StringBuffer buff = new StringBuffer();			
			Vector zVectorLines = new Vector();
			
			while(true) 			
			{
				// read character by character and subdivide lines
				int iLastChar = zInputStream.read();
				
				if(iLastChar == -1) 
				{
					break;
				}
				
				char cChar = (char)iLastChar;
			    
				if(cChar == '\n') 
				{
					// skip line feed
				} 
				else if(cChar == '\r') 
				{
					// newline
					zVectorLines.addElement(buff.toString());
			        buff.delete(0, buff.length());
				} 
				else
			    {
					buff.append(cChar);
				}
			}
			
			// The text after the last carriage return is always added, possibly empty; parseLines
			// skips empty lines.
			if(buff != null) 
			{
				// last line
				zVectorLines.addElement(buff.toString());
			}
			
			zInputStream.close();
			
			parseLines(zVectorLines);
			
			// Falls back to the plain word Menu, which convertUnicodeString returns unchanged, and
			// puts it in the menu slot.
			if(ms_zGMGMenu == null)
			{
				ms_zGMGMenu = convertUnicodeString("Menu");
				ms_vTextGMG[GMG_MENU_TEXT] = ms_zGMGMenu;
			}
			
			// if we still have no menu text for GMG then disable ads
			if(ms_zGMGMenu == null)
			{
				ms_iGMGOperationMode = GMG_MODE_OFF;
			}
		} 
		catch(IOException ex) 
		{
			ms_iGMGOperationMode = GMG_MODE_OFF;
		}
	}
	
		
	/**
	 * Matches each line against tags built from the current language suffix and stores the
	 * unescaped text after the tag in the matching field and ms_vTextGMG slot. The fixed substring
	 * offsets are tag lengths with a two-letter suffix, e.g. "[GMG-Prompt-en]" has 15 characters,
	 * so a longer suffix would shift the text. When a language tag repeats, the later line wins.
	 */
	static void parseLines(Vector _zLines) 
	{		
		int iTotalLines = _zLines.size();
		String zTempLine;

		
		for(int i = 0; i < iTotalLines; i++) 
		{
			zTempLine = (String)_zLines.elementAt(i);
			
			if(zTempLine.equals(""))
			{
				continue;
			}

			if(zTempLine.startsWith("[GMG-Prompt-"+GMG_LOCATIONSUFFIX[Main.ms_iCurrentLanguage]+"]")) 
			{				
				ms_zGMGPrompt = convertUnicodeString(zTempLine.substring(15));
				
				if(ms_zGMGPrompt != null)
				{
					ms_vTextGMG[GMG_PROMPT_TEXT] = ms_zGMGPrompt;
				}
			}
			else if(zTempLine.startsWith("[GMG-Prompt-"+GMG_LOCATIONSUFFIX_DEFAULT+"]"))
			{
				if(ms_zGMGPrompt == null)
				{
					ms_zGMGPrompt = convertUnicodeString(zTempLine.substring(15));
					
					if(ms_zGMGPrompt != null)
					{
						ms_vTextGMG[GMG_PROMPT_TEXT] = ms_zGMGPrompt;
					}
				}
			}
			else if(zTempLine.startsWith("[GMG-Menu-"+GMG_LOCATIONSUFFIX[Main.ms_iCurrentLanguage]+"]")) 
			{				
				// The menu tag is 13 characters long, the message tag 16 and the close tag 14,
				// each with a two-letter suffix.
				ms_zGMGMenu = convertUnicodeString(zTempLine.substring(13));
				
				if(ms_zGMGMenu != null)
				{
					ms_vTextGMG[GMG_MENU_TEXT] = ms_zGMGMenu;
				}
			}
			else if(zTempLine.startsWith("[GMG-Message-"+GMG_LOCATIONSUFFIX[Main.ms_iCurrentLanguage]+"]")) 
			{				
				ms_zGMGMessage = convertUnicodeString(zTempLine.substring(16));

				if(ms_zGMGMessage != null)
				{
					ms_vTextGMG[GMG_MESSAGE_TEXT] = ms_zGMGMessage;
				}
			}
			else if(zTempLine.startsWith("[GMG-Close-"+GMG_LOCATIONSUFFIX[Main.ms_iCurrentLanguage]+"]")) 
			{				
				ms_zGMGClose_Message = convertUnicodeString(zTempLine.substring(14));

				if(ms_zGMGClose_Message != null)
				{
					ms_vTextGMG[GMG_CLOSE_MESSAGE_TEXT] = ms_zGMGClose_Message;
				}
			}
		}	
	}
	
	
	// turns "\\uXXXX" escapes into their characters
	static String convertUnicodeString(String s)
	{
		if (s != null) 
		{
			int i = 0;
			int numberOfChars = s.length();
			StringBuffer result = new StringBuffer();

			
			while ( i < numberOfChars ) 
			{
				char c = s.charAt(i);
				
				// The length check runs before charAt(i + 1), so a backslash near the end is
				// copied as is and never reads past the string.
				if ( c != '\\' || ((i + 6) > numberOfChars) || (s.charAt(i + 1) != 'u')) 
				{
					result.append(c);
					i++;
				} 
				else 
				{
					char unicodeChar = (char)Integer.parseInt(s.substring(i + 2, i + 6), 16);
					
					result.append(unicodeChar);
					i = i + 6;
				}
			}
			
			return result.toString();
		}
		
		return null;
	}

	// *** text (end)
}
