// Stand-in for the two servers the app talks to and that can't be had here: its REST API
// (retrofit/APIInterface, under /api/) and its chat socket (socket.io 2.x, as MyApplication uses it).
// It keeps users, their images, conversations and messages in memory while it runs, serves uploaded
// images back under /uploads/, and reads its catalogues from data.json beside it.
// Listens on 127.0.0.1:8099 only. Start: npm install && node server.js
'use strict';
const fs = require('fs');
const os = require('os');
const path = require('path');
const http = require('http');
const express = require('express');
const multer = require('multer');

const data = JSON.parse(fs.readFileSync(path.join(__dirname, 'data.json'), 'utf8'));
const uploadDir = fs.mkdtempSync(path.join(os.tmpdir(), 'hozti-uploads-'));
const upload = multer({
  storage: multer.diskStorage({
    destination: uploadDir,
    filename: (req, file, cb) => cb(null, Date.now() + '-' + Math.random().toString(36).slice(2) +
      (path.extname(file.originalname || '') || '.jpg'))
  })
});

const users = [];          // stored users, with password and fcmToken beside the UserList fields
const conversations = [];  // {id, users: [a, b], created}
const messages = [];       // {id, conversationId, senderId, receiverId, message, file, fileType, created, read}
const online = {};         // user id -> set of socket ids
let nextId = 1;

const USER_FIELDS = ['first_name', 'last_name', 'mobile_number', 'email', 'gender', 'dob', 'tag', 'city_name',
  'interested_in', 'married_status', 'tagline', 'privacy_mobile_number'];

function now() {
  const d = new Date(), p = n => String(n).padStart(2, '0');
  return `${d.getFullYear()}-${p(d.getMonth() + 1)}-${p(d.getDate())}T${p(d.getHours())}:${p(d.getMinutes())}:${p(d.getSeconds())}`;
}
function same(a, b) { return String(a || '').toLowerCase() === String(b || '').toLowerCase(); }
function list(text) { return String(text || '').split(',').map(s => s.trim()).filter(s => s); }
function findUser(id) { return users.find(u => u.user_id === String(id)); }

// The user as the app's model.UserList reads it.
function view(u) {
  const out = { user_id: u.user_id };
  USER_FIELDS.forEach(f => { out[f] = u[f] || ''; });
  out.hobby = u.hobby; out.language = u.language;
  out.image = u.image.map(i => ({ _id: i._id, image_url: i.image_url, is_profile: i.is_profile }));
  return out;
}
function ok(res, rows, msg) { res.json({ result: true, result_data: rows, response_msg: msg }); }
function fail(res, msg) { res.json({ result: false, result_data: [], response_msg: msg }); }
function withUser(req, res, fn) {
  const u = findUser(req.body.user_id);
  if (!u) return fail(res, 'User not found');
  fn(u);
}

function addImage(u, url, profile) {
  if (profile) u.image.forEach(i => { i.is_profile = 'No'; });
  const img = { _id: String(nextId++), image_url: url, is_profile: profile ? 'Yes' : 'No' };
  u.image.push(img);
  return img;
}
function fileUrl(host, name) { return 'http://' + host + '/uploads/' + name; }

// Age in whole years from a dob d/M/yyyy, as the app's date pickers write it; null when unreadable.
function age(dob) {
  const p = String(dob || '').split('/').map(Number);
  if (p.length !== 3 || p.some(isNaN)) return null;
  const [d, m, y] = p;
  const t = new Date();
  return t.getFullYear() - y - ((t.getMonth() + 1 < m || (t.getMonth() + 1 === m && t.getDate() < d)) ? 1 : 0);
}
function page(rows, body) {
  const perpage = parseInt(body.perpage, 10) || 10, pg = parseInt(body.page, 10) || 0;
  return rows.slice(pg * perpage, pg * perpage + perpage).map(view);
}

const app = express();
app.use('/uploads', express.static(uploadDir));
const api = express.Router();
app.use('/api', api);
api.use(express.urlencoded({ extended: false }), upload.any());

// Register (no stored user with this user_id) or update a profile: only the parts sent change.
api.post('/user-update-new', (req, res) => {
  const b = req.body;
  let u = findUser(b.user_id);
  if (!u) {
    if (!b.mobile_number || !b.password) return fail(res, 'Mobile number and password are required');
    if (users.some(o => o.mobile_number === b.mobile_number)) return fail(res, 'Mobile number already registered');
    u = { user_id: String(nextId++), hobby: [], language: [], image: [] };
    users.push(u);
  }
  USER_FIELDS.forEach(f => { if (b[f] !== undefined) u[f] = b[f]; });
  if (b.password !== undefined) u.password = b.password;
  if (b.hobby !== undefined) u.hobby = list(b.hobby);
  if (b.language !== undefined) u.language = list(b.language);
  (req.files || []).forEach(f => addImage(u, fileUrl(req.get('host'), f.filename), true));
  ok(res, [view(u)], 'Profile saved');
});

api.post('/login', (req, res) => {
  const b = req.body;
  const u = users.find(o => (o.mobile_number === b.username || (o.email && same(o.email, b.username))) && o.password === b.password);
  if (!u) return fail(res, 'Invalid username or password');
  ok(res, [view(u)], 'Login successful');
});

// user_id may carry the user's id or mobile number (APIInterface calls it mobileId).
api.post('/verify-user', (req, res) => {
  const u = users.find(o => o.user_id === req.body.user_id || o.mobile_number === req.body.user_id);
  if (!u) return fail(res, 'User not found');
  u.verified = req.body.status === 'true';
  ok(res, [view(u)], u.verified ? 'Verified' : 'Not verified');
});

api.post('/forgot-password', (req, res) => {
  const u = users.find(o => o.mobile_number === req.body.mobile_number);
  if (!u) return fail(res, 'Mobile number not registered');
  ok(res, [view(u)], 'Password reset code sent');
});

api.post('/resend-otp', (req, res) => withUser(req, res, u => ok(res, [view(u)], 'Code sent')));

api.post('/change-password', (req, res) => {
  const u = findUser(req.body.user_id);
  if (!u) return res.json({ result: false, result_data: '', response_msg: 'User not found' });
  if (!req.body.password) return res.json({ result: false, result_data: '', response_msg: 'Password is required' });
  u.password = req.body.password;
  res.json({ result: true, result_data: '', response_msg: 'Password changed' });
});

api.post('/fetch_city', (req, res) => {
  const q = String(req.body.city_name || '').toLowerCase();
  ok(res, data.cities.filter(c => c.city_name.toLowerCase().includes(q)), 'Cities');
});
api.post('/fetch-hobby', (req, res) => ok(res, data.hobbies, 'Hobbies'));
api.post('/fetch-language', (req, res) => ok(res, data.languages, 'Languages'));
api.post('/fetch-married-status', (req, res) => ok(res, data.married_statuses, 'Married statuses'));

// Users of the gender asked for ("both" or nothing = everyone), 0-based page of perpage.
api.post('/fetch-home-user', (req, res) => {
  const want = req.body.interested_in;
  const rows = users.filter(u => !want || same(want, 'both') || same(u.gender, want));
  ok(res, page(rows, req.body), 'Users');
});

// Users other than the asking one, by age range, gender, city and search text (name or city).
api.post('/fetch-user', (req, res) => {
  const b = req.body;
  const min = parseInt(b.min_age, 10), max = parseInt(b.max_age, 10);  // not sent by the search screen
  const city = (data.cities.find(c => c.city_id === b.city_id) || {}).city_name;
  const q = String(b.search_text || '').trim().toLowerCase();
  const rows = users.filter(u => {
    if (u.user_id === String(b.user_id)) return false;
    const a = age(u.dob);
    if (!isNaN(min) && (a === null || a < min || a > max)) return false;
    if (b.gender && !same(b.gender, 'both') && !same(u.gender, b.gender)) return false;
    if (city && !same(u.city_name, city)) return false;
    return !q || [(u.first_name || '') + ' ' + (u.last_name || ''), u.city_name]
      .some(s => String(s || '').toLowerCase().includes(q));
  });
  ok(res, page(rows, b), 'Users');
});

api.post('/delete-image', (req, res) => withUser(req, res, u => {
  const i = u.image.findIndex(im => im._id === req.body.image_id);
  if (i < 0) return fail(res, 'Image not found');
  const [gone] = u.image.splice(i, 1);
  if (gone.is_profile === 'Yes' && u.image.length) u.image[0].is_profile = 'Yes';
  ok(res, [view(u)], 'Image deleted');
}));

// A new profile photo replaces the image named by image_id (or is added); without a file it
// only makes image_id the profile photo.
api.post('/add-profile-image', (req, res) => withUser(req, res, u => {
  const file = (req.files || [])[0];
  const img = u.image.find(im => im._id === req.body.image_id);
  if (!file && !img) return fail(res, 'No image');
  u.image.forEach(im => { im.is_profile = 'No'; });
  if (file && img) img.image_url = fileUrl(req.get('host'), file.filename);
  if (img) img.is_profile = 'Yes'; else addImage(u, fileUrl(req.get('host'), file.filename), true);
  ok(res, [view(u)], 'Profile photo updated');
}));

api.post('/add-extra-image', (req, res) => withUser(req, res, u => {
  if (!(req.files || []).length) return fail(res, 'No image');
  req.files.forEach(f => addImage(u, fileUrl(req.get('host'), f.filename), false));
  ok(res, [view(u)], 'Images added');
}));

api.post('/update-profile-image', (req, res) => withUser(req, res, u => {
  const img = u.image.find(im => im._id === req.body.image_id);
  if (!img) return fail(res, 'Image not found');
  u.image.forEach(im => { im.is_profile = im === img ? 'Yes' : 'No'; });
  ok(res, [view(u)], 'Profile photo updated');
}));

api.post('/update-fcm-token', (req, res) => {
  const u = findUser(req.body.user_id);
  if (!u) return res.json({ status: 404, message: 'User not found' });
  u.fcmToken = req.body.fcmToken;
  res.json({ status: 200, message: 'Token updated' });
});

// ---- conversations and messages ----
function conversationOf(a, b) {
  let c = conversations.find(o => o.users.includes(a) && o.users.includes(b));
  if (!c) {
    c = { id: String(nextId++), users: [a, b], created: now() };
    conversations.push(c);
  }
  return c;
}
// One conversation from the side of user `me`: owner = the other user.
function conversationView(c, me) {
  const other = findUser(c.users[0] === me ? c.users[1] : c.users[0]);
  const msgs = messages.filter(m => m.conversationId === c.id);
  const last = msgs[msgs.length - 1];
  const profile = other.image.find(i => i.is_profile === 'Yes') || other.image[0];
  return {
    owner: { id: other.user_id, firstName: other.first_name || '', lastName: other.last_name || '',
      profileImage: profile ? profile.image_url : '', isOnline: !!(online[other.user_id] && online[other.user_id].size) },
    latestMessage: { conversationId: c.id, message: last ? last.message : '', file: last ? last.file : '',
      created: last ? last.created : c.created },
    unreadCount: msgs.filter(m => m.receiverId === me && !m.read).length
  };
}

api.post('/check-conversation/:userId/:otherUserId', (req, res) => {
  const { userId, otherUserId } = req.params;
  if (!findUser(userId) || !findUser(otherUserId) || userId === otherUserId) {
    return res.json({ status: 404, conversationId: '', message: 'User not found' });
  }
  res.json({ status: 200, conversationId: conversationOf(userId, otherUserId).id, message: 'Conversation' });
});

api.post('/all-conversations', (req, res) => {
  const me = String(req.body.user_id);
  const rows = conversations.filter(c => c.users.includes(me) && messages.some(m => m.conversationId === c.id))
    .map(c => conversationView(c, me))
    .sort((x, y) => y.latestMessage.created.localeCompare(x.latestMessage.created));
  res.json({ status: 200, message: rows.length ? 'Conversations' : 'No conversations yet', data: rows });
});

api.post('/single-conversations/:conversationId/:userId', (req, res) => {
  const c = conversations.find(o => o.id === req.params.conversationId && o.users.includes(req.params.userId));
  if (!c) return res.json({ status: 404, message: 'Conversation not found', data: [] });
  res.json({ status: 200, message: 'Conversation', data: [conversationView(c, req.params.userId)] });
});

// Page 1 is the newest PERPAGE messages, page 2 the ones before, ...; each page oldest to newest.
// Reading a page marks the messages sent to the asking user as read.
const PERPAGE = 20;
api.post('/getSingleConversation/:conversationId/:page/:userId', (req, res) => {
  const { conversationId, userId } = req.params;
  const c = conversations.find(o => o.id === conversationId && o.users.includes(userId));
  if (!c) return res.json({ status: 404, totalMsgCount: 0, perpage: PERPAGE, data: [] });
  const msgs = messages.filter(m => m.conversationId === conversationId);
  const skip = (Math.max(parseInt(req.params.page, 10) || 1, 1) - 1) * PERPAGE;
  const rows = msgs.slice(Math.max(msgs.length - skip - PERPAGE, 0), Math.max(msgs.length - skip, 0));
  rows.forEach(m => { if (m.receiverId === userId) m.read = true; });
  res.json({ status: 200, totalMsgCount: msgs.length, perpage: PERPAGE, data: rows.map(m => ({
    id: m.id, message: m.message, file: m.file, fileType: m.fileType, created: m.created,
    senderId: m.senderId, receiverId: m.receiverId, conversationId: m.conversationId })) });
});

// ---- chat socket ----
const server = http.createServer(app);
const io = require('socket.io')(server);
function parse(arg) {
  try { return JSON.parse(arg); } catch (e) { return {}; }
}
function setOnline(socket, userId, connected) {
  if (!userId) return;
  const set = online[userId] || (online[userId] = new Set());
  if (connected) set.add(socket.id); else set.delete(socket.id);
  socket.broadcast.emit('is_online', JSON.stringify({ senderId: userId, connected: set.size > 0 }));
}
io.on('connection', socket => {
  socket.on('add user', arg => { socket.userId = String(parse(arg).u_id || ''); setOnline(socket, socket.userId, true); });
  socket.on('remove user', arg => setOnline(socket, String(parse(arg).u_id || ''), false));
  socket.on('disconnect', () => { if (online[socket.userId]) setOnline(socket, socket.userId, false); });

  // One argument: the message JSON ChatActivity builds; two: that JSON and a base64 picture.
  socket.on('new message', (json, base64) => {
    const m = parse(json);
    const senderId = String(m.senderId || ''), receiverId = String(m.otherUserId || '');
    if (!findUser(senderId) || !findUser(receiverId)) return;
    const c = conversationOf(senderId, receiverId);
    let file = '', fileType = '';
    if (base64) {
      const name = Date.now() + '-' + Math.random().toString(36).slice(2) + '.jpg';
      fs.writeFileSync(path.join(uploadDir, name), Buffer.from(base64, 'base64'));
      file = fileUrl(socket.handshake.headers.host, name);
      fileType = 'Image';
    }
    const msg = { id: String(nextId++), conversationId: c.id, senderId, receiverId, message: String(m.message || ''),
      file, fileType, created: now(), read: false };
    messages.push(msg);
    const out = JSON.stringify({ conversationId: c.id, messageId: msg.id, message: msg.message,
      sender: senderId, senderId, otherUserId: receiverId, created: msg.created, type: file ? 'IMAGE' : 'TEXT',
      file, file_type: fileType });
    (online[receiverId] || new Set()).forEach(id => { if (id !== socket.id) io.to(id).emit('receive message', out); });
  });
});

process.on('SIGTERM', () => process.exit(0));
process.on('SIGINT', () => process.exit(0));
process.on('exit', () => fs.rmSync(uploadDir, { recursive: true, force: true }));
server.listen(8099, '127.0.0.1', () => console.log('hozti stand-in server on http://127.0.0.1:8099'));
