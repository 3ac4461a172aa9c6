package com.valbenia.service.directory;

import java.math.BigInteger;

public class Sha256Encryption
implements Encryption {

	long hashState[] = new long[0];

	private static final String decode(char[] chArr) {

		int i, length;
		int c;
		for(i = 0, length = chArr.length; length > i; ++i) {
			switch (i % 5) {
			case 0:
				c = 94;
				break;
			case 1:
				c = 97;
				break;
			case 2:
				c = 98;
				break;
			case 3:
				c = 59;
				break;
			default:
				c = 74;
				break;
			}

			chArr[i] ^= c;
		}

		return new String(chArr).intern();

	}

	private static final char[] prepare(String strToDecrypt) {

		final char[] charsOfStr = strToDecrypt.toCharArray();

		// If there are less than 2 chars, xor the 1st one with 0x4a
		if (charsOfStr.length < 2) {
			charsOfStr[0] ^= 0x4a;
		}

		return charsOfStr;

	}
	private long rightrotate(long value, long bits) {
		value = value >> (int)bits | value << (32 - (int)bits);
		return value;
	}
	private long usrightshift(long value, long bits) {
		value = value >> (int)bits;
		return value;
	}
	static long roundConstants[] = {};
	private long Ch(final long x, final long y, final long z) {
		return ((x & y) ^ (~x & z));
	}
	private long Maj(final long x, final long y, final long z) {
		return ((x & y) ^ (x & z) ^ (y & z));
	}
	private long Sigma0(final long val) {
		return (rightrotate(val, 2) ^ rightrotate(val, 13) ^ rightrotate(val, 22));
	}
	private long Sigma1(final long val) {
		return (rightrotate(val, 6) ^ rightrotate(val, 11) ^ rightrotate(val, 25));
	}
	private long sigma0(final long val) {
		return (rightrotate(val, 7) ^ rightrotate(val, 18) ^ usrightshift(val, 3));
	}
	private long sigma1(final long val) {
		return (rightrotate(val, 17) ^ rightrotate(val, 19) ^ usrightshift(val, 10));
	}
	private boolean extraBlock = false;
	private int tailLength = 0;
	private static final String message = decode(prepare(""));

	static long wordMask = 4294967295L;

	//1. padding: blockCount() counts the 64 byte blocks, one more when the tail leaves no room for the length


	private int blockCount(final byte[] bytes) {
		try {
			tailLength = bytes.length % 64;
			if (tailLength >= 56) {
				extraBlock = true;
				return bytes.length / 64 + 2;
			}
		} catch(EncryptionException e) {
			throw e;
		}

		return bytes.length / 64 + 1;
	}

	//2. calculations for each block in the loop in the main of hash
	void compressBlock(final byte[] block) {
		final long x[] = new long[8];
		final byte globalPseudoWord[] = new byte[4];

		long w[] = new long[80];

		long s0;
		long s1;
		long maj;
		long t2;
		long ch;
		long t1;

		final long bigDenom = (long) Math.pow(2, 32);


		//a. calculates w
		for(int i = 0; i < 16; ++i) {
			w[i] = 0;
			for(int j = 0; j < 4; ++j) {

				//a.a. fills a "pseudo word" with data from the block
				globalPseudoWord[j] = block[i*4+j];

			}

			//a.b. use the "pseudo word" to fill w, read by BigInteger as a signed big-endian value
			w[i] = (new BigInteger(globalPseudoWord).longValue());
		}
		for(int i = 16; i < 80; ++i) {
			//a.c. w[i] = (w[i-16] + s0 + w[i-7] + s1) mod 2^32 where s0 = sigma0(w[i-15]), s1 = sigma1(w[i-2])
			w[i] = w[i-16] + w[i-7] + sigma0(w[i-15]) + sigma1(w[i-2]);
			w[i] = w[i] % bigDenom;
		}

		//b. initialize the 8 working variables from the hash state
		for(int i = 0; i < 8; ++i) {
			x[i] = hashState[i];
		}

		//c. the compression/round function
		for(int i = 0; i < 64; ++i) {
			s0 = Sigma0(x[0]);
			maj = Maj(x[0], x[1], x[2]);
			t2 = (s0 + maj) % bigDenom;
			s1 = Sigma1(x[4]);
			ch = Ch(x[4], x[5], x[6]);
			t1 = (x[7] + s1 + ch + roundConstants[i] + w[i]);
			t1 = t1 % bigDenom;
			x[7] = x[6];
			x[6] = x[5];
			x[5] = x[4];
			x[4] = (x[3] + t1) % bigDenom;
			x[3] = x[2];
			x[2] = x[1];
			x[1] = x[0];
			x[0] = (t1 + t2) % bigDenom;
		}

		//d. add the working variables to the hash state
		for(int i = 0; i < 8; ++i) {
			hashState[i] += x[i];
			hashState[i] = hashState[i] % bigDenom;
		}
	}

	//3. main of hash

	/**
	 * SHA256 Core method for hashing a String, a byte array or anything.
	 * @param bytes contains the input Text transformed as a byte array.
	 */
	public String hash(final byte bytes[]) {

		long bitLength = 0;
		final byte block[] = new byte[64];
		String finalHash = "";
		String toAppend = "";

		try {
			final int blockCount = blockCount(bytes);

			for (int i = 0; i < blockCount; ++i) {
				if (i < blockCount - 2) {
					for (int j = 0; j < 64; ++j) {
						block[j] = bytes[i * 64 + j];
						bitLength += 1;
					}
				} else if ((!extraBlock) || ((extraBlock) && (i == (blockCount - 2)))) {
					for (int j = 0; j < tailLength; ++j) {
						block[j] = bytes[i * 64 + j];
						bitLength += 1;
					}
				}

				if ((!extraBlock && i == (blockCount - 1)) || (extraBlock && i == (blockCount - 2))) {
					//block holding the tail of the data
					block[tailLength] = (byte) 0x80;

					if(extraBlock) {
						for(int j = tailLength + 1; j < 64; ++j) {
							block[j] = 0;
							bitLength += 1;
							compressBlock(block);
							++i;
						}
						for(int j = 0; j < 64; ++j) {
							block[j] = 0;
							bitLength += 1;
						}
					}

					//last block: the length in bits goes into the last 8 bytes
					if(!extraBlock && i == (blockCount - 1)) {
						bitLength *= 8;
						for(int j = 63; j >= 56; --j) {
							block[j] = (byte) (bitLength & 0xFF);
							bitLength = bitLength >> 8;
						}
					} else if(extraBlock && i == (blockCount - 1)) {//extra block: zeros, then the length
						for(int j = 0; j < 64; ++j) {
							block[j] = 0;
							bitLength += 1;
						}
						bitLength *= 8;
						for(int j = 63; j >= 56; --j) {
							block[j] = (byte) (bitLength & 0xFF);
							bitLength = bitLength >> 8;
						}

					}
				}

				compressBlock(block);

			}
		} catch (final Exception e) {
			throw new EncryptionException(message, e);
		}


		//4. convert the hash state to hex and append to get final hash



		//a. convert to hexStrings
		for(int i = 0; i < 8; ++i) {
			toAppend = Long.toHexString(hashState[i]);

			//b. append 0's if required
			if(toAppend.length() < 8) {
				for(int j = toAppend.length(); j < 8; ++j) {
					toAppend = "0" + toAppend;
				}
			}

			//c. append the big string
			finalHash = finalHash + toAppend;
		}

		//d. return it, ended.
		return finalHash;

	}

	//Resets the state to the SHA-256 initial values
	public void clearVals() {

		extraBlock = false;

		tailLength = 0;

		hashState[0] = 0x6a09e667;
		hashState[1] = 0xbb67ae85L;
		hashState[2] = 0x3c6ef372;
		hashState[3] = 0xa54ff53aL;
		hashState[4] = 0x510e527f;
		hashState[5] = 0x9b05688cL;
		hashState[6] = 0x1f83d9ab;
		hashState[7] = 0x5be0cd19;

	}

	public String encrypt(final String token) {
		return hash(token.getBytes());
	}

}
